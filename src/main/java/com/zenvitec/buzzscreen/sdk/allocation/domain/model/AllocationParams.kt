package com.zenvitec.buzzscreen.sdk.allocation.domain.model

/**
 * What the campaign pool knows when it asks for an allocation: the app, the user, the device and
 * its browsers. CampaignPool.buildAllocationParams fills it.
 */
data class AllocationParams(
    val versionCode: Int,
    val versionName: String?,
    val carrier: String?,
    val interests: String?,
    val deviceId: Int,
    val model: String?,
    val os: Int,
    val unsubscribeUrl: String?,
    val adid: String?,
    val networkState: String?,
    val packageName: String?,
    val region: String?,
    val appId: String?,
    val unitId: String?,
    val userId: String?,
    val sdkVersion: Int,
    val gender: String?,
    val birthYear: Int,
    val defaultBrowser: String?,
    val installedBrowsers: String?,
    val isLimitAdTrackingEnabled: Boolean,
    val mcc: String?,
    val mnc: String?,
    val timeZone: String?,
    val settingsPageDisplayRatio: String?,
)
