/*
 * Opens the BuzzAdFeed benefit hub under Robolectric and checks its list against the server's
 * responses. Each test initializes the SDK, signs in and grants privacy consent, in that order,
 * then calls show on the application. It then builds the BenefitHubActivity from the intent that
 * show started and waits until the RecyclerView has rows. Making the remote-configs path answer
 * 500 decides whether articles follow the ads. The received requests show which filter went with
 * the ad request.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.BenefitTestSupport
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubActivity
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuzzAdFeedTest {
    private val server = BenefitTestSupport.server()

    @After
    fun recover() = server.recover()

    @Test
    fun showOpensTheBenefitHubWithTheFeed() {
        BenefitTestSupport.initSdk()
        BenefitTestSupport.signIn()
        BenefitTestSupport.grantPrivacyConsent()
        val app = RuntimeEnvironment.getApplication()

        BuzzAdFeed.Builder().build().show(app)

        // show starts the hub from the application context, so the intent is read from the
        // application's shadow and the activity is built with it.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BenefitHubActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(BenefitHubActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        BenefitTestSupport.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // A fixed-size layout gives the list child views, which getChildAt needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("Coffee coupon", list.getChildAt(0).findViewById<TextView>(R.id.textTitle).text.toString())
    }

    /** Opens the feed of this unit and waits until its list has loaded. */
    private fun openFeed(unitId: String): RecyclerView {
        BenefitTestSupport.initSdk()
        BenefitTestSupport.signIn()
        BenefitTestSupport.grantPrivacyConsent()
        val app = RuntimeEnvironment.getApplication()
        BuzzAdFeed.Builder().feedConfig(FeedConfig.Builder(unitId).build()).build().show(app)
        val activity = Robolectric.buildActivity(BenefitHubActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        BenefitTestSupport.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Laid out 4000 px tall so that rows past the first screen, such as index 3, also get
        // views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    @Test
    fun theServersLayoutCanListArticlesAfterTheAds() {
        val list = openFeed(ARTICLE_FEED_UNIT_ID)

        assertEquals(5, list.adapter!!.itemCount)
        // Index 3 is an article row, a bare TextView, placed after the ad rows.
        assertEquals("Five stretches before a morning run", (list.getChildAt(3) as TextView).text.toString())
    }

    @Test
    fun withoutTheServersLayoutTheFeedListsAdsOnly() {
        server.fail("/benefit/remote-configs", 500)

        val list = openFeed(ARTICLE_FEED_UNIT_ID)

        // Without the server's layout only the three ad rows remain.
        assertEquals(3, list.adapter!!.itemCount)
    }

    @Test
    fun theFiltersRequestTargetGoesWithTheAdRequest() {
        // Without the server's layout, the feed's one filter asks for ads only.
        server.fail("/benefit/remote-configs", 500)

        openFeed(ARTICLE_FEED_UNIT_ID)

        assertTrue(server.received().any { it.startsWith("GET /benefit/ads?") && it.contains("request_target=ads") })
    }

    @Test
    fun scrollingToTheLastAdLoadsTheNextPage() {
        val list = openFeed(BenefitTestSupport.FEED_UNIT_ID)
        // The hub holds exactly one fragment; single throws otherwise.
        val fragment = (list.context as BenefitHubActivity).supportFragmentManager.fragments.single() as BenefitHubFragment
        BenefitTestSupport.waitUntil { fragment.viewModel.state.value is BenefitHubState.ShowDailyRewardCheckIn }
        // The daily check-in prompt is closed first, so the list state can move on to ListLoaded.
        fragment.requireView().findViewById<View>(R.id.checkInCloseButton).performClick()
        // Shrinking the list to 300 px leaves it room to scroll; scrollBy with 100,000 px then
        // moves it past the last row.
        list.layout(0, 0, 1080, 300)

        list.scrollBy(0, 100_000)

        BenefitTestSupport.waitUntil { fragment.viewModel.state.value is BenefitHubState.ListLoaded }
        val state = fragment.viewModel.state.value as BenefitHubState.ListLoaded
        assertEquals(BenefitHubFragment.ScrollTo.KEEP, state.scrollTo)
        assertEquals(3, state.items.size)
    }

    companion object {
        /** A feed unit whose layout (stand-in remote config) asks for articles. */
        const val ARTICLE_FEED_UNIT_ID = "351144679240700"
    }
}
