/*
 * Robolectric tests for the SDK's banner fragment, hosted in a bare FragmentActivity after the SDK
 * has been started against the stub server. One test waits for the banner texts, checks that the
 * pager reports Int.MAX_VALUE items and that position 0 was reported shown, then taps a banner and
 * checks the campaign intent. The other test makes the banner request return 500 and waits for the
 * failure text.
 */
package com.zenvitec.booster.internal.feature.banner.presentation

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.BoosterTestSupport
import com.zenvitec.booster.BoosterTestSupport.awaitUntil
import com.zenvitec.booster.BoosterTestSupport.visibleTexts
import com.zenvitec.booster.external.BannerFragmentListener
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
// A plain Application: the app's own one starts every SDK, and these tests start the ones they use.
@Config(application = Application::class)
class BannerFragmentTest {
    private var server: StubServer? = null

    @After
    fun recover() {
        server?.recover()
    }

    /**
     * commitNow attaches the fragment synchronously into android.R.id.content, so it is in place
     * before host returns. The listener may be null.
     */
    private fun host(fragmentListener: BannerFragmentListener?): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, BuzzBooster.getInstance().createBannerFragment(fragmentListener))
            .commitNow()
        return activity
    }

    @Test
    fun bannersShowLoopAndATapOpensTheCampaign() {
        // startSdk runs first, so BuzzBooster is initialised before host asks getInstance for the
        // fragment.
        server = BoosterTestSupport.startSdk()
        val shown = mutableListOf<Int>()
        val activity = host(object : BannerFragmentListener {
            override fun onBannerShown(position: Int) {
                shown.add(position)
            }
        })

        awaitUntil("the banners show") { visibleTexts(activity).containsAll(listOf("Daily", "Check in", "every day")) }
        val pager = findPager(activity.window.decorView)
        // The adapter reports Int.MAX_VALUE items, so the banners can be scrolled on without end.
        assertEquals(Int.MAX_VALUE, pager.adapter!!.itemCount)
        assertTrue(shown.contains(0))

        // Clicking the pager's first child must start CampaignActivity with "attendance-1" in its
        // "BuzzBoosterCampaignId" extra.
        pager.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CampaignActivity::class.java.name, opened.component?.className)
        assertEquals("attendance-1", opened.getStringExtra("BuzzBoosterCampaignId"))
    }

    @Test
    fun aFailedLoadIsTold() {
        server = BoosterTestSupport.startSdk()
        // The failure is set before host creates the fragment, so the fragment's banner request
        // already gets the 500.
        server!!.fail("/booster/banners", 500)

        val activity = host(null)

        awaitUntil("the failure is told") { "The banners could not be loaded." in visibleTexts(activity) }
    }

    /**
     * Searches depth first and returns the first RecyclerView in child order. runCatching turns
     * the exception from a leaf, or from a group with no pager, into null. firstNotNullOf throws
     * NoSuchElementException when no child holds one, and that exception is passed up to the next
     * level.
     */
    private fun findPager(view: android.view.View): RecyclerView = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findPager(view.getChildAt(it)) }.getOrNull() }
        else -> throw NoSuchElementException()
    }
}
