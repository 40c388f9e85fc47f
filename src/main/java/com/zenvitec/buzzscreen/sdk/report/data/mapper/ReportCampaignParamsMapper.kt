/*
 * Converts the domain report params into the data-layer form params, in which every field is text.
 * campaignName and adReportData pass through unchanged, while the typed fields go through
 * toString.
 */
package com.zenvitec.buzzscreen.sdk.report.data.mapper

import com.zenvitec.buzzscreen.sdk.report.data.model.ReportCampaignParams
import javax.inject.Inject

class ReportCampaignParamsMapper @Inject constructor() {
    /**
     * The domain type is written fully qualified because the data model has the same name. Typed
     * values become text: campaignId 42 becomes "42" and isAd true becomes "true".
     */
    fun transform(reportCampaignParams: com.zenvitec.buzzscreen.sdk.report.domain.model.ReportCampaignParams): ReportCampaignParams {
        // The domain isAd maps to the field named ad, whose form key is "is_ad". The other names
        // match one to one.
        return ReportCampaignParams(
                campaignId = reportCampaignParams.campaignId.toString(),
                campaignName = reportCampaignParams.campaignName,
                ad = reportCampaignParams.isAd.toString(),
                reportReason = reportCampaignParams.reportReason.toString(),
                adReportData = reportCampaignParams.adReportData
        )
    }
}
