/*
 * Tests ReferralActivity as a user reaches it from the referral campaign page. openReferralScreen
 * starts the SDK, opens "referral-1", waits for the code button, clicks it, and turns the
 * resulting start request into a controller. One test follows the success path: type a code,
 * verify it, complete, see the reward dialog, and have the screen finish when the dialog is
 * dismissed. The other checks that an empty code and a failing verify call are both reported by
 * toast while the screen stays open. recover() clears server failures so they don't reach other
 * tests.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import android.widget.Button
import android.widget.EditText
import com.zenvitec.booster.BoosterTestSupport
import com.zenvitec.booster.BoosterTestSupport.awaitUntil
import com.zenvitec.booster.BoosterTestSupport.visibleTexts
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
// A plain Application: the app's own one starts every SDK, and these tests start the ones they use.
@Config(application = Application::class)
class ReferralActivityTest {
    private var server: StubServer? = null

    @After
    fun recover() {
        server?.recover()
    }

    /** The referral campaign page, then its "Enter a referral code" button, as a user gets there. */
    private fun openReferralScreen(): ActivityController<ReferralActivity> {
        server = BoosterTestSupport.startSdk()
        val host = BoosterTestSupport.hostActivity()
        BuzzBoosterCampaign.showCampaign(host, "referral-1")
        val campaign = BoosterTestSupport.startNext(host, CampaignActivity::class.java).get()
        awaitUntil("the referral page loads") { "Enter a referral code" in visibleTexts(campaign) }
        // Depth-first, returns the first Button with that exact text and does not check isShown.
        // The !! at 236 fails the test if no such button exists.
        fun find(view: android.view.View): Button? = when {
            view is Button && view.text.toString() == "Enter a referral code" -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(campaign.window.decorView)!!.performClick()
        return BoosterTestSupport.startNext(campaign, ReferralActivity::class.java)
    }

    @Test
    fun aCodeIsVerifiedThenAuthorizedAndTheRewardClosesTheScreen() {
        val activity = openReferralScreen().get()
        awaitUntil("the screen is ready") { "Verify" in visibleTexts(activity) }
        activity.findViewById<EditText>(R.id.referralCodeEditText).setText("FRIEND-7")

        // Complete is pressed only after "Verified" shows, because authorizing follows a
        // successful verification.
        activity.findViewById<Button>(R.id.verificationButton).performClick()
        awaitUntil("the code is verified") { "Verified" in visibleTexts(activity) }

        activity.findViewById<Button>(R.id.completeButton).performClick()
        awaitUntil("the reward message shows") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("500 P were added for you and your friend."))

        ShadowDialog.getLatestDialog().dismiss()
        // Dismissing the reward dialog is what finishes the activity, so isFinishing is polled
        // after the dismiss.
        awaitUntil("the screen closes with the dialog") { activity.isFinishing }
    }

    @Test
    fun anEmptyCodeAndAServerErrorAreToldWithoutLeavingTheScreen() {
        val activity = openReferralScreen().get()
        awaitUntil("the screen is ready") { "Verify" in visibleTexts(activity) }

        // The code field is still empty and the server still answers normally, so the toast at 263
        // comes from the empty code alone.
        activity.findViewById<Button>(R.id.verificationButton).performClick()
        awaitUntil("an empty code is refused") { ShadowToast.getTextOfLatestToast() == "Enter a referral code" }

        // Only the verify path is made to fail, so the earlier steps that reached this screen are
        // unaffected.
        server!!.fail("/booster/referral/verify", 500)
        activity.findViewById<EditText>(R.id.referralCodeEditText).setText("FRIEND-7")
        activity.findViewById<Button>(R.id.verificationButton).performClick()
        awaitUntil("the failure is told") { ShadowToast.getTextOfLatestToast() == "Something went wrong. Please try again." }
        // The button still reads "Verify", showing the failed call did not move the screen into
        // the verified state.
        assertEquals("Verify", activity.findViewById<Button>(R.id.verificationButton).text.toString())
    }
}
