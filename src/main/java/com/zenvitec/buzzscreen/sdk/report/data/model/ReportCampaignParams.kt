package com.zenvitec.buzzscreen.sdk.report.data.model

import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzcore.utils.params.annotation.Params
import com.zenvitec.buzzcore.utils.params.annotation.Required

/**
 * Form fields of a campaign report, all as text. Fields without a value here (unit, device, user)
 * are filled by the params collectors of the same key.
 */
@Params(path = "report_campaign/")
data class ReportCampaignParams(
    @field:Key("campaign_id")
    @field:Required
    val campaignId: String? = null,
    @field:Key("campaign_name")
    val campaignName: String? = null,
    @field:Key("is_ad")
    val ad: String? = null,
    @field:Key("report_reason")
    @field:Required
    val reportReason: String? = null,
    @field:Key("ad_report_data")
    val adReportData: String? = null,

    @field:Key("unit_id")
    var unitId: String? = null,
    @field:Key("device_id")
    var deviceId: String? = null,
    @field:Key("unit_device_token")
    var unitDeviceToken: String? = null,
)
