/*
 * Contract for sending one campaign report. The Completable completes once the report is accepted
 * and errors when it is not.
 */
package com.zenvitec.buzzscreen.sdk.report.data.datasource

import com.zenvitec.buzzscreen.sdk.report.data.model.ReportCampaignParams
import io.reactivex.Completable

interface ReportDataSource {
    /**
     * extraDatas, when given, is sent as extra form fields beside the report params.
     */
    fun reportCampaign(
        reportCampaignParams: ReportCampaignParams,
        extraDatas: Map<String, String>?,
    ): Completable
}
