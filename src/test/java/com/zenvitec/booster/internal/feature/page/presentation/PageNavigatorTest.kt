/*
 * Tests BuzzBooster.showPage. A page name leads either to a campaign, starting CampaignActivity
 * with the campaign id in the "BuzzBoosterCampaignId" extra, or to a deep link started as
 * ACTION_VIEW with the link as its data. An unknown name starts nothing. All three calls share one
 * host, so each nextStartedActivity takes its result off the host before the next call, and a
 * leftover intent cannot be mistaken for a new one.
 */
package com.zenvitec.booster.internal.feature.page.presentation

import android.content.Intent
import com.zenvitec.booster.BoosterTestSupport
import com.zenvitec.booster.BoosterTestSupport.awaitUntil
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class PageNavigatorTest {
    private var server: StubServer? = null

    @After
    fun recover() {
        server?.recover()
    }

    @Test
    fun pagesLeadToTheirCampaignOrDeepLinkAndAnUnknownPageToNothing() {
        server = BoosterTestSupport.startSdk()
        val host = BoosterTestSupport.hostActivity()
        val booster = BuzzBooster.getInstance()

        booster.showPage(host, "attendance")
        // peek only waits for the asynchronous start; nextStartedActivity then takes the intent
        // off the host.
        awaitUntil("the campaign page opens") { shadowOf(host).peekNextStartedActivity() != null }
        val campaign = shadowOf(host).nextStartedActivity
        assertEquals(CampaignActivity::class.java.name, campaign.component?.className)
        assertEquals("attendance-1", campaign.getStringExtra("BuzzBoosterCampaignId"))

        booster.showPage(host, "help")
        awaitUntil("the deep link opens") { shadowOf(host).peekNextStartedActivity() != null }
        val deepLink = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, deepLink.action)
        assertEquals("torvirex://help", deepLink.dataString)

        booster.showPage(host, "no-such-page")
        // With nothing expected to start there is nothing to poll for. The sleep and main-looper
        // idle let any start happen first, so the null result is meaningful.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
