/*
 * Robolectric tests of the offer detail screen: deep links, joining an offer, a refused
 * participation, links inside the in-app browser and the install postback. follow hands a link to
 * the list activity and returns the activity it starts, and openDetail builds the detail from that
 * intent and waits for the offer. OfferwallServer records every request as text, and requests
 * filters those by prefix to check what the screen sent.
 */
package app.offerwall.detail

import ads.offerwall.OfferwallTestHost.startSdk
import ads.offerwall.OfferwallTestHost.waitFor
import ads.offerwall.R
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import co.vellezo.offerwall.data.source.local.InstallPackages
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.activity.OfwDetailWebViewActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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

/** The offer detail: reached by the offerwall's deep links, joining an offer and a cost-per-install offer's postback. */
@RunWith(RobolectricTestRunner::class)
class OfferDetailTest {
    private val server = StubServer.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startSdk()
        // Cleared so a test sees only the requests it caused.
        OfferwallServer.clearRequests()
    }

    @After
    fun tearDown() = server.recover()

    /** The list screen opened by a vellezo:// link, and the screen it goes on to. */
    private fun follow(link: String): Intent {
        // setClass sends the link to the list activity, which decides which screen to open.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, OfwListActivity::class.java)
        Robolectric.buildActivity(OfwListActivity::class.java, view).setup()
        // nextStartedActivity removes the intent from the recorded queue, so each call sees the
        // next one.
        return shadowOf(app).nextStartedActivity
    }

    private fun openDetail(adId: Int): OfwDetailActivity {
        val intent = follow("vellezo://offerwall/ads/$adId")
        assertEquals(OfwDetailActivity::class.java.name, intent.component?.className)
        // getIntExtra gives 0 when the extra is missing, which fails the comparison.
        assertEquals(adId, intent.getIntExtra("AD_ID", 0))
        val activity = Robolectric.buildActivity(OfwDetailActivity::class.java, intent).setup().get()
        // The offer counts as loaded once the button shows a label that is neither empty nor 참여하기.
        waitFor("the offer") { activity.findViewById<Button>(R.id.btn_call_to_action).text.isNotEmpty() &&
            activity.findViewById<Button>(R.id.btn_call_to_action).text != "참여하기" }
        return activity
    }

    /**
     * Requests are recorded as method, path and query, so a prefix selects one endpoint.
     */
    private fun requests(prefix: String) = OfferwallServer.requests().filter { it.startsWith(prefix) }

    @Test
    fun deepLinksOpenTheListWithItsTabAndTheDetail() {
        val list = follow("vellezo://offerwall/ads?tab_slug=action&tag_slug=quiz")
        assertEquals(OfwListActivity::class.java.name, list.component?.className)
        assertEquals("action", list.getStringExtra("EXTRA_TAB_SLUG"))
        assertEquals("quiz", list.getStringExtra("EXTRA_TAG_SLUG"))

        val detail = openDetail(101)
        assertEquals("참여하고 50P 받기", detail.findViewById<Button>(R.id.btn_call_to_action).text.toString())
        // The ? in the prefix keeps out deeper paths, such as the participate call.
        assertTrue(requests("GET /ofw/ads/101?").first().contains("from=ad_list"))
    }

    @Test
    fun participateOpensTheLandingUrlAndTracksTheClickAfterItsDelay() {
        val activity = openDetail(101)
        activity.findViewById<Button>(R.id.btn_call_to_action).performClick()
        // peek leaves the intent queued for the nextStartedActivity call below.
        waitFor("the landing page") { shadowOf(app).peekNextStartedActivity() != null }
        val landing = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, landing.action)
        // The SDK's placeholders are filled: the user id, and an empty ad id (no Play services here).
        assertEquals("https://landing.offers.example/quiz?uid=user-1&ad_id=", landing.dataString)
        // No click is tracked at the moment the landing page opens.
        assertTrue(requests("POST /ofw/clicks").isEmpty())

        // The click is tracked once the offer's complete delay (2 s) has passed.
        waitFor("the click") { requests("POST /ofw/clicks").isNotEmpty() }
        // single also checks that the click was sent only once.
        assertTrue(requests("POST /ofw/clicks").single().contains("click_key=ck-101-quiz"))
    }

    @Test
    fun participationRefusedWithAnEmptyBodyShowsTheDefaultError() {
        val activity = openDetail(101)
        // The server refuses the participation with a bare 400: no body at all.
        server.fail("/ofw/ads/101/participate", 400, "")
        activity.findViewById<Button>(R.id.btn_call_to_action).performClick()
        waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The error leaves the user on the detail, and no landing page is opened.
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun aPageLinkToAnOfferWhoseIdIsNotANumberOpensNoDetail() {
        // The in-app browser link opens the web view screen.
        val intent = follow("vellezo://inappbrowser?url=https://app.panel.example/event&title=event")
        assertEquals(OfwDetailWebViewActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(OfwDetailWebViewActivity::class.java, intent).setup().get()
        val webView = page.findViewById<WebView>(R.id.webView)
        // Built by hand so the test can pass the link to the web view client directly.
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("vellezo://offerwall/ads/quiz")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the client handled the link itself instead of loading it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
        // ?. covers the case where no activity was started at all.
        assertNotEquals(OfwDetailActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun costPerInstallOfferIsStoredAndItsInstallPostsBackAndReloadsTheDetail() {
        // The store app is there, so the market:// landing page can open.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.youtube")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" } }
        )
        val activity = openDetail(102)
        activity.findViewById<Button>(R.id.btn_call_to_action).performClick()
        waitFor("the store page") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("market://details?id=com.example.offergame", shadowOf(app).nextStartedActivity.dataString)
        // The click key is stored under the offer's package before the install happens.
        assertEquals("ck-102-install", InstallPackages.getClickKey(app, "com.example.offergame"))

        // Announces the package as installed, as the system would after an install.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.offergame")))
        waitFor("the postback and the reload") {
            // The reload is the detail request marked from=refresh.
            requests("GET /ofw/ads/102?").any { it.contains("from=refresh") }
        }
        assertTrue(requests("POST /ofw/postbacks/install").single().contains("click_key=ck-102-install"))
        // The key is removed once the postback has been sent.
        assertNull(InstallPackages.getClickKey(app, "com.example.offergame"))
    }
}
