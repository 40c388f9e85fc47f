/*
 * Drives CampaignActivity under Robolectric against a StubServer. Most tests start the SDK, ask
 * BuzzBoosterCampaign to show a campaign id from a host activity, then build the CampaignActivity
 * that host started and poll until the expected texts are visible. The campaign ids cover page
 * types such as attendance, stamp, referral, opt-in marketing, result, modular and an unknown
 * type. The tests check both what the page shows and what a button click sends or starts. State
 * shared between tests lives in the StubServer and the BuzzBoosterCampaign listener, so recover
 * resets both after every test.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Button
import com.zenvitec.booster.BoosterTestSupport
import com.zenvitec.booster.BoosterTestSupport.awaitUntil
import com.zenvitec.booster.BoosterTestSupport.visibleTexts
import com.zenvitec.booster.R
import com.zenvitec.booster.external.campaign.OptInMarketingCampaignMoveButtonClickListener
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
// A plain Application: the app's own one starts every SDK, and these tests start the ones they use.
@Config(application = Application::class)
class CampaignActivityTest {
    /**
     * Set by whichever helper starts the SDK; the safe call in recover still runs when a test
     * fails before that.
     */
    private var server: StubServer? = null

    @After
    fun recover() {
        server?.recover()
        // Clears the listener that the opt-in test registers, so no later test starts with it.
        BuzzBoosterCampaign.removeOptInMarketingCampaignMoveButtonClickListener()
    }

    /**
     * Order matters: the SDK is started before showCampaign is called, and startNext then builds
     * the CampaignActivity the host was asked to start. The controller is returned so tests can
     * pause and resume the page.
     */
    private fun open(campaignId: String): ActivityController<CampaignActivity> {
        server = BoosterTestSupport.startSdk()
        val host = BoosterTestSupport.hostActivity()
        BuzzBoosterCampaign.showCampaign(host, campaignId)
        return BoosterTestSupport.startNext(host, CampaignActivity::class.java)
    }

    private fun awaitTexts(activity: Activity, vararg texts: String) =
        awaitUntil("the page shows ${texts.toList()}, has ${visibleTexts(activity)}") {
            // Passes only when every given text is visible at the same time; their order on screen
            // and any extra texts don't matter.
            visibleTexts(activity).containsAll(texts.toList())
        }

    @Test
    fun attendanceShowsTheCalendarAndParticipatingSendsTheAction() {
        val activity = open("attendance-1").get()
        awaitTexts(activity, "Daily check-in", "Check in every day", "Check in", "You have not checked in today.", "Today", "x2")
        // Each day number must be a text of its own: containsAll compares whole strings, so "x2"
        // does not count as "2".
        assertTrue("the grid holds the 1st to the 31st", visibleTexts(activity).containsAll((1..31).map { it.toString() }))

        activity.findViewById<Button>(R.id.actionButton).performClick()

        awaitTexts(activity, "Checked in", "See you tomorrow.")
        // After a check-in the action button stays on screen but no longer takes clicks.
        assertFalse(activity.findViewById<Button>(R.id.actionButton).isClickable)
    }

    @Test
    fun stampShowsTheBoardAndParticipatingAddsAStamp() {
        val activity = open("stamp-1").get()
        awaitTexts(activity, "Stamp tour", "Collect 10 stamps", "Get a stamp", "3 of 10")

        activity.findViewById<Button>(R.id.actionButton).performClick()

        awaitTexts(activity, "Stamped", "4 of 10")
    }

    @Test
    fun referralShowsTheCodeAndOpensTheCodeScreen() {
        val activity = open("referral-1").get()
        awaitTexts(activity, "Invite friends", "My code: TORVI-42", "Enter a referral code")

        visibleButton(activity, "Enter a referral code").performClick()

        // The referral code screen is checked only as the next started intent; it is not built.
        assertEquals(ReferralActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun optInMarketingHandsTheButtonToTheHostApp() {
        var clickedFrom: Activity? = null
        BuzzBoosterCampaign.setOptInMarketingCampaignMoveButtonClickListener(object : OptInMarketingCampaignMoveButtonClickListener {
            override fun onClick(activity: Activity) {
                clickedFrom = activity
            }
        })
        val activity = open("opt-in-marketing-1").get()
        awaitTexts(activity, "News and offers", "Get our offers", "Agree")

        visibleButton(activity, "Agree").performClick()

        // The click is handed to the registered listener with the campaign page itself as the
        // activity.
        assertEquals(activity, clickedFrom)
    }

    @Test
    fun resultShowsTheRewardOnlyOnTheFirstEntry() {
        val controller = open("result-1")
        val activity = controller.get()
        awaitTexts(activity, "Lucky draw", "The draw is over")
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("the reward dialog opens on the first entry", dialog)
        assertEquals(true, visibleTexts(dialog.window!!.decorView).contains("200 P were added."))
        dialog.dismiss()

        // Pausing and resuming stands for entering the page a second time.
        controller.pause().resume()
        awaitTexts(activity, "The draw is over")

        // getLatestDialog still returns the dismissed reward dialog, so isShowing being false
        // shows that no new dialog opened on the second entry.
        assertFalse("no second reward dialog once the page was entered", ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun modularParticipationShowsTheRewardAndReloadsWhenItCloses() {
        val activity = open("modular-1").get()
        awaitTexts(activity, "Winter event", "Join once a day until the end of the month.", "Join", "Event rules")

        visibleButton(activity, "Join").performClick()

        // The page's joined texts are checked while the dialog is up. Dismissing it must bring the
        // page back to its not-joined texts, which is the reload the test name refers to.
        awaitUntil("the reward dialog opens") { ShadowDialog.getLatestDialog()?.isShowing == true }
        awaitTexts(activity, "Joined", "See you tomorrow")
        ShadowDialog.getLatestDialog().dismiss()
        awaitTexts(activity, "Join", "Not joined yet")
    }

    @Test
    fun anUnknownTypeOffersTheUpdateOnce() {
        val controller = open("unknown-1")
        val activity = controller.get()
        awaitTexts(activity, "This campaign needs a newer version of the app.", "Update")
        controller.pause().resume()
        awaitTexts(activity, "Update")
        // Exactly one "Update" after the resume: the second entry must not add the offer again.
        assertEquals(1, visibleTexts(activity).count { it == "Update" })

        visibleButton(activity, "Update").performClick()

        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store page is matched by its ending only: details?id= followed by the app's own
        // package name.
        assertTrue(store.dataString!!.endsWith("details?id=${activity.packageName}"))
    }

    @Test
    fun aFailedLoadShowsTheError() {
        server = BoosterTestSupport.startSdk()
        // The failure is set before showCampaign, so the page's first load already gets the 500.
        server!!.fail("/booster/campaigns/", 500)
        val host = BoosterTestSupport.hostActivity()
        BuzzBoosterCampaign.showCampaign(host, "attendance-1")
        val activity = BoosterTestSupport.startNext(host, CampaignActivity::class.java).get()

        awaitTexts(activity, "The campaign could not be loaded.")
    }

    @Test
    fun pageStateIsKeptAndStatesOlderThan180DaysArePruned() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("buzz_booster", Context.MODE_PRIVATE)
        val controller = open("attendance-1")
        // This is 181 days back, one past the 180-day limit: 181 × 86,400,000 ms = 15,638,400,000
        // ms. That needs the Long literal because it exceeds the Int range.
        val stale = System.currentTimeMillis() - 181L * 24 * 60 * 60 * 1000
        // Written after the page opened, so the stale entry is in the stored list when pause saves
        // the page state.
        preferences.edit().putString(
            "BOOSTER_CAMPAIGN_PAGE_STATE_LIST",
            """[{"campaignId":"old-1","isUserEntered":true,"updatedAt":$stale}]""",
        ).commit()
        awaitTexts(controller.get(), "Check in every day")

        controller.pause()

        val states = preferences.getString("BOOSTER_CAMPAIGN_PAGE_STATE_LIST", "")!!
        // This substring check relies on campaignId being serialized just before isUserEntered.
        assertTrue(states, states.contains("\"campaignId\":\"attendance-1\",\"isUserEntered\":true"))
        assertFalse(states, states.contains("old-1"))
    }

    @Test
    fun anActionRenderedWithoutLayoutParamsKeepsItsOwn() {
        server = BoosterTestSupport.startSdk()
        // The view is built directly, outside any activity layout, with its params set beforehand.
        // renderView gets null for its other arguments and an empty brand color theme.
        val view = CampaignActionView(BoosterTestSupport.hostActivity())
        val params = android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = params
        val action: com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent =
            com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction(true, "참여하기", "", "https://campaign.example/join")

        view.renderView(action, null, com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme("", ""), null)
        // The params must be the same instance, not just equal values: rendering has to keep the
        // params the view already had.
        assertTrue(params === view.layoutParams)
        assertEquals("참여하기", view.findViewById<Button>(R.id.actionButton).text.toString())
    }

    /**
     * Searches depth-first from the window's decor view and returns the first Button, in child
     * order, whose text matches exactly and which isShown, so a button inside a hidden parent is
     * skipped. With no match it fails and puts the visible texts in the message.
     */
    private fun visibleButton(activity: Activity, text: String): Button {
        fun find(view: android.view.View): Button? {
            if (view is Button && view.text.toString() == text && view.isShown) return view
            if (view is android.view.ViewGroup) {
                for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            }
            return null
        }
        return find(activity.window.decorView) ?: throw AssertionError("no button '$text' in ${visibleTexts(activity)}")
    }
}
