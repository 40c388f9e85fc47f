/*
 * Checks ExternalPointExchangeActivity as opened by BuzzBooster.showExternalPointExchange. With a
 * logged-in user, the WebView loads the landing URL carrying the user id, with JavaScript and DOM
 * storage enabled. It also exposes a "BuzzBooster" JavaScript interface whose close() finishes the
 * activity. Without a user, the screen shows a login prompt and the WebView loads nothing.
 */
package com.zenvitec.booster.internal.feature.externalpoint.presentation

import android.webkit.WebView
import com.zenvitec.booster.BoosterTestSupport
import com.zenvitec.booster.BoosterTestSupport.awaitUntil
import com.zenvitec.booster.BoosterTestSupport.visibleTexts
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import org.junit.After
import org.junit.Assert.assertEquals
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
class ExternalPointExchangeActivityTest {
    private var server: StubServer? = null

    @After
    fun recover() {
        server?.recover()
    }

    @Test
    fun thePageLoadsTheLandingUrlForTheUserAndItsBridgeClosesTheScreen() {
        server = BoosterTestSupport.startSdk()
        val host = BoosterTestSupport.hostActivity()
        BuzzBooster.getInstance().showExternalPointExchange(host)
        val activity = BoosterTestSupport.startNext(host, ExternalPointExchangeActivity::class.java).get()
        val webView = activity.findViewById<WebView>(R.id.webView)

        // The URL is loaded asynchronously, so the test polls until the WebView has been asked to
        // load something before comparing it.
        awaitUntil("the landing page loads") { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("http://localhost/booster-external-point?userID=${BoosterTestSupport.USER_ID}", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.domStorageEnabled)

        val bridge = shadowOf(webView).getJavascriptInterface("BuzzBooster")
        // The shadow returns the bridge as a plain object, so its methods are found and called by
        // reflection. isAccessible is set so they can be invoked even when the bridge's class is
        // not public. isDarkMode must answer false here.
        assertEquals(false, bridge.javaClass.getMethod("isDarkMode").apply { isAccessible = true }.invoke(bridge))
        bridge.javaClass.getMethod("close").apply { isAccessible = true }.invoke(bridge)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutALoggedInUserThePageAsksForALogin() {
        server = BoosterTestSupport.startSdk(loggedIn = false)
        val host = BoosterTestSupport.hostActivity()
        BuzzBooster.getInstance().showExternalPointExchange(host)
        val activity = BoosterTestSupport.startNext(host, ExternalPointExchangeActivity::class.java).get()

        assertTrue(visibleTexts(activity).contains("Please log in to see the campaigns."))
        // A null lastLoadedUrl means the WebView was never asked to load any URL.
        assertEquals(null, shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
