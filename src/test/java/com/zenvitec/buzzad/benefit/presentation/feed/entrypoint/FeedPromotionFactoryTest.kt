/*
 * Renders the feed promotion card built for a carousel, in a plain Activity for the native unit.
 * The test waits for the reward badge to become visible with the reward fetched from the server,
 * then clicks the card. It checks that the click opens BenefitHubActivity with a FEED_PROMOTION
 * entry point. After the test, the server is restored.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BenefitTestSupport
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubActivity
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedPromotionFactoryTest {
    private val server = BenefitTestSupport.server()

    @After
    fun recover() = server.recover()

    @Test
    fun theCarouselCardShowsTheFeedRewardAndOpensTheFeed() {
        BenefitTestSupport.initSdk()
        BenefitTestSupport.signIn()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The card is created with a null parent; its first child is taken as the reward TextView.
        val card = FeedPromotionFactory(BenefitTestSupport.NATIVE_UNIT_ID).buildForCarousel().createView(activity, null) as ViewGroup
        val reward = card.getChildAt(0) as TextView
        // The badge stays hidden until the reward has loaded, so the test waits for it to become
        // visible.
        BenefitTestSupport.waitUntil { reward.visibility == View.VISIBLE }
        assertEquals("+10", reward.text.toString())

        card.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BenefitHubActivity::class.java.name, intent.component!!.className)
        // The !! throws if the click intent carries no entry point extra.
        val entryPoint = intent.getParcelableExtra<EntryPoint>(BenefitHubFragment.EXTRA_ENTRY_POINT)!!
        assertEquals(EntryPoint.Type.FEED_PROMOTION, entryPoint.type)
    }
}
