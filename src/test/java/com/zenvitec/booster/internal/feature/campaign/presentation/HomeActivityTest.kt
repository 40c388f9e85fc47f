/*
 * Robolectric tests for the campaign home screen. showHome starts an activity from a host
 * activity, and BoosterTestSupport.startNext takes that intent and builds the activity it names.
 * With a logged-in user, the home must show the points, the rewards and the campaigns, and tapping
 * the points must open the redemption history. Without a user, an error screen must open instead
 * of the home.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

import com.zenvitec.booster.BoosterTestSupport
import com.zenvitec.booster.BoosterTestSupport.awaitUntil
import com.zenvitec.booster.BoosterTestSupport.visibleTexts
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryActivity
import com.zenvitec.booster.internal.library.ui.ErrorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
// A plain Application: the app's own one starts every SDK, and these tests start the ones they use.
@Config(application = Application::class)
class HomeActivityTest {
    private var server: StubServer? = null

    @After
    fun recover() {
        server?.recover()
    }

    @Test
    fun homeShowsPointsRewardsAndCampaignsAndThePointsOpenTheHistory() {
        server = BoosterTestSupport.startSdk()
        val host = BoosterTestSupport.hostActivity()

        // showHome returns no activity, so the started HomeActivity is built from the intent it
        // fired.
        BuzzBoosterCampaign.showHome(host)
        val home = BoosterTestSupport.startNext(host, HomeActivity::class.java).get()

        awaitUntil("home shows points, my rewards and the campaign list") {
            val texts = visibleTexts(home)
            "1250 P" in texts && "Gift cards 2" in texts && "Check in every day" in texts
        }
        val texts = visibleTexts(home)
        assertEquals(true, "Campaigns" in texts)
        assertEquals(true, "Exchange points" in texts)
        // The test requires that an entry reading "Tickets 0" is not among the visible texts.
        assertEquals(false, "Tickets 0" in texts)

        // The tap must start PointRedemptionHistoryActivity from home, not from the host.
        home.findViewById<android.view.View>(R.id.pointContainerView).performClick()
        val history = BoosterTestSupport.startNext(home, PointRedemptionHistoryActivity::class.java).get()
        awaitUntil("the history lists the redemptions") {
            visibleTexts(history).containsAll(listOf("Point history", "Coffee coupon", "-500P"))
        }
    }

    @Test
    fun withoutALoggedInUserTheHomeAsksForALogin() {
        server = BoosterTestSupport.startSdk(loggedIn = false)
        val host = BoosterTestSupport.hostActivity()

        BuzzBoosterCampaign.showHome(host)

        val error = BoosterTestSupport.startNext(host, ErrorActivity::class.java).get()
        // The error screen's visible texts must be exactly these two, in layout order.
        assertEquals(listOf("Campaigns", "Please log in to see the campaigns."), visibleTexts(error))
        // startNext has already taken the ErrorActivity intent, so null here means showHome
        // started nothing else, such as HomeActivity.
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }
}
