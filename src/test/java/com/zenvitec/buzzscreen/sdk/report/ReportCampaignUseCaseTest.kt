/*
 * Runs the lock screen's ReportCampaignUseCase against StubServer. It checks every field of the
 * form posted to the report route, and that a server error reaches the subscriber as an error.
 * init() must come before the use case is taken from the locker's lock-screen provider, and end()
 * resets both the SDK and the server.
 */
package com.zenvitec.buzzscreen.sdk.report

import com.zenvitec.buzzscreen.sdk.BuzzScreenTestSupport
import com.zenvitec.buzzscreen.sdk.StubRequests.await
import com.zenvitec.buzzscreen.sdk.StubRequests.posted
import com.zenvitec.buzzscreen.sdk.report.domain.ReportCampaignUseCase
import com.zenvitec.buzzscreen.sdk.report.domain.model.ReportCampaignParams
import com.zenvitec.locker.BuzzLocker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/** Reports: a campaign report (and its extra data) reaches the server through the lock screen's use case. */
@RunWith(RobolectricTestRunner::class)
class ReportCampaignUseCaseTest {
    private val server = StubServer.start()
    /**
     * The arguments in order become the form fields asserted below: campaign_id, campaign_name,
     * is_ad, report_reason and ad_report_data.
     */
    private val params = ReportCampaignParams(42L, "Summer sale", true, 3, "ad-report-7")
    private lateinit var reportCampaign: ReportCampaignUseCase

    @Before
    fun start() {
        BuzzScreenTestSupport.init()
        reportCampaign = BuzzLocker.getInstance().lockScreenProvider.reportCampaignUsecase
    }

    @After
    fun end() {
        BuzzScreenTestSupport.reset()
        server.recover()
    }

    @Test
    fun aReportReachesTheServerWithItsExtraData() {
        // The extra map carries its own campaign_id of 999 next to the params' 42; the assertions
        // below show that the params value is sent while other extras such as slow_landing_ms go
        // through.
        await(reportCampaign.execute(params, mapOf("slow_landing_ms" to "5200", "campaign_id" to "999"))).assertComplete()

        val form = posted(server, "/benefit/report_campaign/").single()
        assertEquals("42", form["campaign_id"])
        assertEquals("Summer sale", form["campaign_name"])
        assertEquals("true", form["is_ad"])
        assertEquals("3", form["report_reason"])
        assertEquals("ad-report-7", form["ad_report_data"])
        assertEquals("5200", form["slow_landing_ms"])
        // unit_id is filled from the SDK's app key, not from the params.
        assertEquals(BuzzScreenTestSupport.APP_KEY, form["unit_id"])
    }

    @Test
    fun aFailedReportReachesTheCaller() {
        server.fail("/benefit/report_campaign", 500)

        // With no extra map, a 500 from the report route ends the returned stream in an error.
        await(reportCampaign.execute(params, null)).assertError(Exception::class.java)
    }
}
