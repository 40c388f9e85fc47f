/*
 * Covers the benefit hub's daily check-in popup. Each test initialises the SDK, signs in and
 * grants privacy consent, then opens the hub through BuzzAdFeed and waits until the view model has
 * settled in either the check-in state or idle. One test checks in and reads the toast, the stamp
 * list and the entry button. The other ticks "do not show today" and expects a second hub to open
 * straight into idle with the popup hidden.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BenefitTestSupport
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BenefitHubDailyRewardTest {
    private val server = BenefitTestSupport.server()

    @After
    fun recover() = server.recover()

    /** Opens the benefit hub as the app does and waits until its start (list, base rewards, check) is over. */
    private fun openHub(): BenefitHubActivity {
        val app = RuntimeEnvironment.getApplication()
        // show() only starts an intent; the hub activity is then built from that intent, so it
        // gets the extras the feed set.
        BuzzAdFeed.Builder().build().show(app)
        val hub = Robolectric.buildActivity(BenefitHubActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // single() fails the test unless the hub hosts exactly one fragment.
        val fragment = hub.supportFragmentManager.fragments.single() as BenefitHubFragment
        // Either state ends the start-up: check-in when the popup is due, idle when it isn't.
        // Waiting on only one would time out in the other case.
        BenefitTestSupport.waitUntil {
            val state = fragment.viewModel.state.value
            state is BenefitHubState.ShowDailyRewardCheckIn || state is BenefitHubState.Idle
        }
        return hub
    }

    @Test
    fun checkInAttendsAndShowsTheStampsWithTheToast() {
        BenefitTestSupport.initSdk()
        BenefitTestSupport.signIn()
        BenefitTestSupport.grantPrivacyConsent()
        val hub = openHub()
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.checkInLayout).visibility)
        // The description carries today's reward of 10 points.
        assertEquals("Check in today for 10 points", hub.findViewById<TextView>(R.id.checkInDescription).text.toString())

        hub.findViewById<View>(R.id.checkInButton).performClick()

        // The toast marks the end of the check-in request; the layout checks below rely on it.
        BenefitTestSupport.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("10 points received", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, hub.findViewById<View>(R.id.checkInLayout).visibility)
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.popUpContainer).visibility)
        // Seven days: six point stamps with a divider after each, and the gift; three are attended.
        val stamps = hub.findViewById<LinearLayout>(R.id.stampListLayout)
        assertEquals(13, stamps.childCount)
        // Stamps sit at even indexes 0, 2, 4, 6, 8, 10. Index 6 is the fourth stamp, the day after
        // the three attended, so it carries the tomorrow bubble.
        assertEquals(View.VISIBLE, stamps.getChildAt(6).findViewById<View>(R.id.tomorrowBubble).visibility)
        // Index 12, the last child, is the gift.
        assertEquals(View.VISIBLE, stamps.getChildAt(12).findViewById<View>(R.id.giftIcon).visibility)
        // The entry button's label changes once today is attended.
        assertEquals("Checked in today", hub.findViewById<TextView>(R.id.dailyRewardEntryButton).text.toString())
    }

    @Test
    fun notTodayIsRememberedWhenTheHubOpensAgain() {
        BenefitTestSupport.initSdk()
        BenefitTestSupport.signIn()
        BenefitTestSupport.grantPrivacyConsent()
        val first = openHub()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.checkInLayout).visibility)
        // The box is ticked before the close button is clicked, so the choice is saved as the
        // popup closes.
        first.findViewById<android.widget.CheckBox>(R.id.doNotShowTodayCheckBox).isChecked = true
        first.findViewById<View>(R.id.checkInCloseButton).performClick()
        assertEquals(View.GONE, first.findViewById<View>(R.id.checkInLayout).visibility)
        first.finish()

        val second = openHub()
        val fragment = second.supportFragmentManager.fragments.single() as BenefitHubFragment
        // Idle right after opening: the saved choice skips the check-in state.
        assertTrue(fragment.viewModel.state.value is BenefitHubState.Idle)
        assertEquals(View.GONE, second.findViewById<View>(R.id.checkInLayout).visibility)
        // The entry button still leads to the daily reward.
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.dailyRewardEntryButton).visibility)
        // Skipping the popup doesn't close the hub.
        assertFalse(second.isFinishing)
    }
}
