/*
 * Exercises the legacy offerwall entry points against a StubServer. setUp starts the server,
 * resets the static PlayServicesHost shadows to installed with a fixed ad id, and initialises the
 * SDK with an app key; tearDown resets the shadows again because their state outlives the test.
 * openOfferwall shows the offerwall from a blank host activity and builds OfferWallActivity from
 * the intent that call records. The tests then poll until the web view has a URL, decode its
 * Base64 q parameter with query, and check its fields, the JavaScript bridge and the ways the
 * screen closes.
 */
package com.zenvitec.buzzad.sdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import com.google.android.gms.common.ConnectionResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The legacy offerwall: BuzzAd.init and showOfferWall open the offerwall page of the (stand-in)
 * server with the "BuzzAd" bridge; it closes when the screen goes off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [PlayServicesHost.ShadowAvailability::class, PlayServicesHost.ShadowAdIdClient::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.android.gms.ads.identifier"],
)
class LegacyOfferwallTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
        PlayServicesHost.reset()
        BuzzAd.init("legacy-app-key", RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = PlayServicesHost.reset()

    /**
     * Polls for up to ten seconds, draining the main looper each round so posted work can run, and
     * sleeping 5 ms of wall time for background threads. The final assertion checks the condition
     * once more, so a timeout fails with the message instead of passing silently.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("condition not met in time", condition())
    }

    /**
     * The default user id is the one the URL assertions expect in the custom field and in the
     * check hash.
     */
    private fun openOfferwall(userId: String = "member-7"): OfferWallActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BuzzAd.showOfferWall(host, "충전소", userId)
        // showOfferWall only records the start on the host's shadow. The assertion fails if a
        // different activity or none was started, as happens when Play services are missing.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(OfferWallActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(OfferWallActivity::class.java, started).setup().get()
    }

    /**
     * The page parameters travel as one Base64 NO_WRAP value q. It decodes to key=value pairs
     * joined by &, which are split on & and on the first = of each pair before each value is
     * percent-decoded, so an encoded %26 stays inside its value. For example, a decoded
     * "custom=member-7&sex=F" gives custom → member-7 and sex → F. A URL without q throws on the
     * !!.
     */
    private fun query(url: String): Map<String, String> {
        val q = Uri.parse(url).getQueryParameter("q")!!
        val decoded = String(Base64.decode(q, Base64.NO_WRAP))
        return decoded.split("&").associate { it.substringBefore("=") to Uri.decode(it.substringAfter("=")) }
    }

    @Test
    fun showOfferWallOpensThePageFromTheServerWithItsBridgeAndClosesOnScreenOff() {
        BuzzAd.getUserProfile().setSex("F")
        BuzzAd.getUserProfile().setYearOfBirth(1990)
        val offerwall = openOfferwall()
        val webView = shadowOf(offerwall.webView)
        waitUntil { webView.lastLoadedUrl != null }

        val url = webView.lastLoadedUrl
        // server.address() is the base URL of the server started in setUp, so this also shows the
        // page comes from that server.
        assertTrue(url, url.startsWith(server.address() + "/offerwall/?q="))
        val params = query(url)
        assertEquals("legacy-app-key", params["unit_id"])
        assertEquals("member-7", params["custom"])
        assertEquals("test-adid", params["ifa"])
        assertEquals("충전소", params["title"])
        assertEquals("F", params["sex"])
        assertEquals("1990", params["year_of_birth"])
        // The check value must equal DeviceInfo.md5 of a fixed prefix, the ad id, the user id and
        // the app key joined by colons, so changing any of the three or their order changes the
        // expected hash.
        assertEquals(DeviceInfo.md5("buz:test-adid:member-7:legacy-app-key"), params["check"])
        assertTrue(webView.getJavascriptInterface("BuzzAd") is JsBridge)

        // The page the web view opens is served, and it calls the bridge.
        val connection = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        assertTrue(connection.inputStream.bufferedReader().readText().contains("BuzzAd.close()"))

        // The bridge closes the offerwall from the page.
        (webView.getJavascriptInterface("BuzzAd") as JsBridge).close()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(offerwall.isFinishing)

        // A second offerwall closes when the screen goes off.
        val second = openOfferwall()
        assertTrue(!second.isFinishing)
        // Robolectric delivers the broadcast on the main looper, so the looper must idle before
        // the activity can have finished.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(second.isFinishing)
    }

    @Test
    fun theInquiryPageOpensAtItsOwnPath() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BuzzAd.showInquiryPage(host, "member-7")
        val offerwall = Robolectric.buildActivity(OfferWallActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val webView = shadowOf(offerwall.webView)
        waitUntil { webView.lastLoadedUrl != null }
        // Same launch path as the offerwall but a different page path; only the URL prefix and the
        // server's 200 are checked, not the q contents.
        assertTrue(webView.lastLoadedUrl.startsWith(server.address() + "/offerwall/inquiry?q="))
        assertEquals(200, (URL(webView.lastLoadedUrl).openConnection() as HttpURLConnection).responseCode)
    }

    @Test
    fun withoutPlayServicesNoOfferwallOpensAndTheUserIsAskedToInstallThem() {
        // Both shadows read this static field, so this one change makes the availability check
        // fail and would also make the ad id lookup throw.
        PlayServicesHost.status = ConnectionResult.SERVICE_MISSING
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BuzzAd.showOfferWall(host, "충전소", "member-7")
        // No activity is started at all; instead a dialog asking the user to install Play services
        // must be showing.
        assertNull(shadowOf(host).nextStartedActivity)
        assertNotNull(ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun withoutAnAdIdTheLastOneIsUsedElseTheOfferwallCloses() {
        // No id ever: the offerwall cannot be built and closes.
        RuntimeEnvironment.getApplication().getSharedPreferences("BuzzAd", 0).edit().clear().commit()
        // With a null id the ad id shadow throws IOException even though Play services report
        // success.
        PlayServicesHost.adId = null
        val closed = openOfferwall()
        waitUntil { closed.isFinishing }
        // The activity finished without ever loading a URL.
        assertNull(shadowOf(closed.webView).lastLoadedUrl)

        // Once an id was given, a later failure falls back to it.
        PlayServicesHost.adId = "first-adid"
        val first = openOfferwall()
        waitUntil { shadowOf(first.webView).lastLoadedUrl != null }
        PlayServicesHost.adId = null
        val later = openOfferwall()
        waitUntil { shadowOf(later.webView).lastLoadedUrl != null }
        assertEquals("first-adid", query(shadowOf(later.webView).lastLoadedUrl)["ifa"])
        assertTrue(!later.isFinishing)
    }
}
