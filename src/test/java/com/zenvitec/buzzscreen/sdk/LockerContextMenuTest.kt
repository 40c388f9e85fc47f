/*
 * Tests the lock screen's context menu with Robolectric. Each test gets a fresh StubServer,
 * activates the locker and takes the activity from screenOff. It reads the campaign on screen by
 * reflection, opens the menu and taps a row by its label. It then checks the filter, the toast and
 * the report POSTs the server recorded. Teardown resets the SDK and calls recover on the server,
 * so no state or failure setting carries into the next test.
 */
package com.zenvitec.buzzscreen.sdk

import android.app.Application
import android.widget.TextView
import com.zenvitec.buzzcore.model.CampaignFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubs.StubServer

/**
 * The lock screen's menu on the campaign on screen (its menu button): "Hide this" filters the campaign out, takes it
 * off the lock screen and reports it as not interesting; "Report" reports it as inappropriate. Reports go to the
 * stand-in server's report_campaign/.
 */
@RunWith(RobolectricTestRunner::class)
class LockerContextMenuTest {
    private val server = StubServer.start()
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var activity: SimpleLockerActivity

    @Before
    fun start() {
        LockScreenTestSupport.activate(SimpleLockerActivity::class.java) { }
        // screenOff returns the locker activity shown when the screen goes off; the helpers below
        // reach into this instance.
        activity = LockScreenTestSupport.screenOff(app)
    }

    @After
    fun end() {
        BuzzScreenTestSupport.reset()
        server.recover()
    }

    /**
     * getCurrentCampaign is called by reflection, so renaming that method breaks the test at run
     * time, not at compile time.
     */
    private fun current(): Campaign = ReflectionHelpers.callInstanceMethod(activity, "getCurrentCampaign")

    /**
     * Clicking lockerMenu must leave a LockerContextMenuDialog as the latest dialog, or the cast
     * fails.
     */
    private fun openMenuAndTap(item: String) {
        activity.findViewById<android.view.View>(R.id.lockerMenu).performClick()
        val dialog = ShadowDialog.getLatestDialog() as LockerContextMenuDialog
        assertTrue(dialog.isShowing)
        // The menu rows are the TextView children of the first child of the dialog's content root;
        // single fails if no row, or more than one row, carries the label.
        val row = (dialog.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup)
            .let { content -> (0 until content.childCount).map { content.getChildAt(it) } }
            .filterIsInstance<TextView>().single { it.text.toString() == item }
        row.performClick()
        // Tapping any row must also dismiss the dialog.
        assertFalse(dialog.isShowing)
    }

    /**
     * Matches on prefix, so a query or body after the path still counts; received is in arrival
     * order, so index 0 is the oldest report.
     */
    private fun reports() = server.received().filter { it.startsWith("POST /benefit/report_campaign") }

    @Test
    fun hideFiltersTheCampaignOutAndReportsItAndReportSendsItToTheServer() {
        // Captured before the tap, because hiding replaces the campaign on screen.
        val hidden = current()
        openMenuAndTap("Hide this")
        assertTrue(CampaignFilter(app).isCampaignFilteredOut(hidden))
        assertNotEquals(hidden.id, current().id)
        assertEquals("It won't be shown again.", ShadowToast.getTextOfLatestToast())
        // The report is sent asynchronously, so the count is polled on the main looper, not read
        // at once.
        assertTrue("hide report", BuzzScreenTestSupport.awaitMain { reports().size == 1 })
        // The request itself is the failure message, so a mismatch prints what was actually sent.
        assertTrue(reports()[0], reports()[0].contains("campaign_id=${hidden.id}") && reports()[0].contains("report_reason=3"))

        // After the hide, the next campaign is on screen, and that is the one reported.
        val reported = current()
        openMenuAndTap("Report")
        // A count of 2 means the hide's report plus this one, so reports()[1] is the newer
        // request.
        assertTrue("report", BuzzScreenTestSupport.awaitMain { reports().size == 2 })
        assertTrue(reports()[1], reports()[1].contains("campaign_id=${reported.id}") && reports()[1].contains("report_reason=2"))
        // A report alone keeps the campaign on the lock screen.
        assertEquals(reported.id, current().id)
        assertFalse(CampaignFilter(app).isCampaignFilteredOut(reported))
    }
}
