/*
 * Tests the in-app message pop-up. showInAppMessage asks the server for messages and, when some
 * arrive, starts InAppMessageActivity from the host. The first test checks that both messages are
 * paged in the RecyclerView and that tapping a page starts CampaignActivity. It also checks that
 * "skip today" finishes the pop-up and keeps a second call from opening it again. The second test
 * makes the messages request fail and checks that nothing is started.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.BoosterTestSupport
import com.zenvitec.booster.BoosterTestSupport.awaitUntil
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
class InAppMessageActivityTest {
    private var server: StubServer? = null

    @After
    fun recover() {
        server?.recover()
    }

    @Test
    fun thePopUpShowsTheMessagesATapOpensTheCampaignAndSkipTodayHidesItForTheDay() {
        server = BoosterTestSupport.startSdk()
        val host = BoosterTestSupport.hostActivity()

        BuzzBooster.getInstance().showInAppMessage(host)
        // peekNextStartedActivity only looks without taking the intent, so startNext can still
        // take it and build the pop-up.
        awaitUntil("the pop-up opens") { shadowOf(host).peekNextStartedActivity() != null }
        val popUp = BoosterTestSupport.startNext(host, InAppMessageActivity::class.java).get()
        val pager = popUp.findViewById<RecyclerView>(R.id.imageRecyclerView)
        // Waits for both messages in the adapter and at least one laid-out child, so getChildAt(0)
        // below has a page to click.
        awaitUntil("both messages are paged") { pager.adapter?.itemCount == 2 && pager.childCount > 0 }

        pager.getChildAt(0).performClick()
        assertEquals(CampaignActivity::class.java.name, shadowOf(popUp).nextStartedActivity.component?.className)

        popUp.findViewById<View>(R.id.skipTodayTextView).performClick()
        assertTrue(popUp.isFinishing)

        BuzzBooster.getInstance().showInAppMessage(host)
        // Polling cannot prove that nothing starts. The sleep lets background work finish, and
        // idle() then runs the tasks it posted to the main thread, so any pop-up start would be
        // recorded before the null check.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull("skipped for today", shadowOf(host).nextStartedActivity)
    }

    @Test
    fun noMessagesNoPopUp() {
        server = BoosterTestSupport.startSdk()
        server!!.fail("/booster/in-app-messages", 500)
        val host = BoosterTestSupport.hostActivity()

        BuzzBooster.getInstance().showInAppMessage(host)
        // Waiting for the request makes sure the failing path has actually run before the test
        // checks that nothing started.
        awaitUntil("the messages were asked for") { server!!.received().any { it.startsWith("GET /booster/in-app-messages") } }
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertNull(shadowOf(host).nextStartedActivity)
    }
}
