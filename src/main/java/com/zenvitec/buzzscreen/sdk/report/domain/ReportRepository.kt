/*
 * Contract for sending a campaign report, returning a Completable that finishes once the report is
 * handled.
 */
package com.zenvitec.buzzscreen.sdk.report.domain

import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.report.domain.model.ReportCampaignParams

interface ReportRepository {
    fun reportCampaign(
        reportCampaignParams: ReportCampaignParams,
        extraDatas: Map<String, String>?,
    ): Completable
}
