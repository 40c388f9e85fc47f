package com.zenvitec.buzzscreen.sdk.report

import com.zenvitec.buzzcore.utils.params.ParamsBuilder
import com.zenvitec.buzzcore.utils.params.ParamsInjector
import com.zenvitec.buzzscreen.sdk.StubBackend
import com.zenvitec.buzzscreen.sdk.report.data.datasource.ReportDataSourceRetrofit
import com.zenvitec.buzzscreen.sdk.report.data.mapper.ReportCampaignParamsMapper
import com.zenvitec.buzzscreen.sdk.report.data.repository.ReportRepositoryImpl
import com.zenvitec.buzzscreen.sdk.report.domain.ReportCampaignUseCase
import com.zenvitec.buzzscreen.sdk.report.domain.model.ReportCampaignParams
import com.zenvitec.buzzscreen.sdk.report.network.ReportHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportCampaignUseCaseTest {
    private val backend = StubBackend()
    private val params = ReportCampaignParams(42L, "Summer sale", true, 3, "ad-report-7")

    private fun useCase() = ReportCampaignUseCase(
        ReportRepositoryImpl(
            ReportDataSourceRetrofit(backend.retrofit.create(ReportHttpClient::class.java), ParamsBuilder(ParamsInjector())),
            ReportCampaignParamsMapper()
        )
    )

    @After
    fun recover() = backend.recover()

    @Test
    fun aReportReachesTheServerWithItsExtraData() {
        backend.await(useCase().execute(params, mapOf("slow_landing_ms" to "5200", "campaign_id" to "999")))
            .assertComplete()

        val form = backend.form(backend.request("/benefit/report_campaign/"))
        assertEquals("42", form["campaign_id"])
        assertEquals("Summer sale", form["campaign_name"])
        assertEquals("true", form["is_ad"])
        assertEquals("3", form["report_reason"])
        assertEquals("ad-report-7", form["ad_report_data"])
        assertEquals("5200", form["slow_landing_ms"])
    }

    @Test
    fun aReportWithoutExtraDataStillPostsAndAFailureReachesTheCaller() {
        backend.await(useCase().execute(params, null)).assertComplete()
        assertTrue(backend.form(backend.request("/benefit/report_campaign/")).containsKey("campaign_id"))

        backend.server.fail("/benefit/report_campaign", 500)
        backend.await(useCase().execute(params, null)).assertError(Exception::class.java)
    }
}
