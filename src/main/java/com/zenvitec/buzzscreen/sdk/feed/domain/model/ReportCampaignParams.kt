/*
 * Feed-domain report parameters; adReportData alone is mutable, the rest fixed at construction.
 */
package com.zenvitec.buzzscreen.sdk.feed.domain.model

internal data class ReportCampaignParams(
        val campaignId: Long,
        val campaignName: String,
        val isAd: Boolean,
        val reportReason: Int,
        var adReportData: String
)
