/*
 * Converts feed-domain report parameters into the report data model that shares their simple name,
 * hence the fully qualified input type.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.model.mapper

import com.zenvitec.buzzscreen.sdk.report.data.model.ReportCampaignParams
import javax.inject.Inject

internal class ReportCampaignParamsMapper @Inject constructor() {
    /**
     * Non-string fields become strings: campaignId 42 gives "42", isAd true gives "true".
     */
    fun transform(reportCampaignParams: com.zenvitec.buzzscreen.sdk.feed.domain.model.ReportCampaignParams): ReportCampaignParams {
        return ReportCampaignParams(
                campaignId = reportCampaignParams.campaignId.toString(),
                campaignName = reportCampaignParams.campaignName,
                ad = reportCampaignParams.isAd.toString(),
                reportReason = reportCampaignParams.reportReason.toString(),
                adReportData = reportCampaignParams.adReportData
        )
    }
}
