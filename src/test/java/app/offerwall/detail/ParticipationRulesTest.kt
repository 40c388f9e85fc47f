/*
 * Drives the offer detail screen under Robolectric against a local HTTP server and records every
 * error code the SDK passes to its event listener. participateIn opens the detail activity for one
 * ad id and waits for two things: the server has seen that ad's GET, and the call-to-action button
 * no longer shows its initial label. It then clicks the button and waits until either a dialog or
 * a started activity appears. dialogMessage and participateRequests read back the outcome. setUp
 * starts the SDK, clears the request log and only then installs the listener, so codes from
 * earlier requests do not reach errors.
 */
package app.offerwall.detail

import ads.offerwall.EventListener
import ads.offerwall.OfferwallTestHost.startSdk
import ads.offerwall.OfferwallTestHost.waitFor
import ads.offerwall.R
import ads.offerwall.VellezoSdk
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.Button
import android.widget.TextView
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.source.local.InstallPackages
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.OfferwallServer
import stubs.StubServer

/** The checks an offer passes before and after the participate call, each ending in its own message. */
@RunWith(RobolectricTestRunner::class)
class ParticipationRulesTest {
    /**
     * The server is started when the test instance is built, and tearDown calls recover, so a
     * fail() set in one test does not carry into the next one.
     */
    private val server = StubServer.start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds onError codes in the order they arrive. Throwables passed to onFailure are dropped, so
     * only VellezoError codes are asserted.
     */
    private val errors = mutableListOf<Int>()

    @Before
    fun setUp() {
        startSdk()
        OfferwallServer.clearRequests()
        VellezoSdk.eventListener = object : EventListener {
            override fun onFailure(throwable: Throwable) {}
            override fun onError(error: VellezoError) { errors.add(error.code) }
            override fun requestLogin(context: Context) {}
        }
    }

    @After
    fun tearDown() = server.recover()

    private fun participateIn(adId: Int): OfwDetailActivity {
        val intent = Intent(app, OfwDetailActivity::class.java).putExtra("AD_ID", adId)
        val activity = Robolectric.buildActivity(OfwDetailActivity::class.java, intent).setup().get()
        val button = activity.findViewById<Button>(R.id.btn_call_to_action)
        // The trailing ? in the prefix keeps ad 10 from matching a request for ad 104. The label
        // check makes sure the click lands on a loaded offer and not on the placeholder.
        waitFor("offer $adId") { OfferwallServer.requests().any { it.startsWith("GET /ofw/ads/$adId?") } && button.text != "참여하기" }
        button.performClick()
        // peekNextStartedActivity leaves the intent queued, so a test can still take it later with
        // nextStartedActivity.
        waitFor("the answer") { ShadowDialog.getLatestDialog() != null || shadowOf(app).peekNextStartedActivity() != null }
        return activity
    }

    private fun dialogMessage(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    /**
     * Counts any participate request, whatever its ad id.
     */
    private fun participateRequests() = OfferwallServer.requests().filter { it.contains("/participate") }

    @Test
    fun offersThatCannotBeJoinedStopBeforeTheServer() {
        participateIn(104)
        assertEquals("이미 참여한 이벤트입니다.", dialogMessage())

        // Without this reset, dialogMessage would still read the dialog from the previous offer.
        ShadowDialog.reset()
        participateIn(106)
        assertTrue(dialogMessage().startsWith("준비된 수량이 모두 소진되었습니다."))

        ShadowDialog.reset()
        // This package is the one ad 102 points to, so the installed check fires before any click
        // is sent.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.offergame" })
        participateIn(102)
        assertEquals("앱이 이미 설치되어 있습니다.", dialogMessage())

        // None of the three offers reached the participate call.
        assertTrue(participateRequests().isEmpty())
        // Completed (309) and installed (310) are reported to the app; a sold-out offer is not.
        assertEquals(listOf(309, 310), errors)
    }

    @Test
    fun storeLinkWithoutTheStoreAppShowsAnAlertInsteadOfLanding() {
        participateIn(102)
        assertEquals("최신버전의 google play가 설치되어 있어야 참여가 가능합니다.", dialogMessage())
        assertNull(shadowOf(app).nextStartedActivity)
        // The click was taken, so the install is still matched later.
        assertEquals("ck-102-install", InstallPackages.getClickKey(app, "com.example.offergame"))
    }

    @Test
    fun refusedParticipationShowsTheServersMessageAndReloadsTheOffer() {
        // The 409 makes the server refuse the join. The test then waits for a second detail GET
        // tagged from=refresh.
        server.fail("/ofw/ads/101/participate", 409)
        participateIn(101)
        waitFor("the reload") { OfferwallServer.requests().any { it.startsWith("GET /ofw/ads/101?") && it.contains("from=refresh") } }
        assertNull(shadowOf(app).nextStartedActivity)
        // The stand-in's error body carries no code: the error reaches the app as code 0.
        assertEquals(listOf(0), errors)
    }
}
