package com.zenvitec.buzzscreen.sdk.device.data.model

import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzcore.utils.params.annotation.Params
import com.zenvitec.buzzcore.utils.params.annotation.Required

/**
 * Registers this device with the lock-screen server. Every field is filled by the collectors from
 * the app, the user profile and the device.
 */
@Params(path = "init")
class InitDeviceParams(
    @field:Key("app_id") @field:Required var appId: String? = null,
    @field:Key("unit_id") @field:Required var unitId: String? = null,
    @field:Key("client_unit_device_token") @field:Required var clientUnitDeviceToken: String? = null,
    @field:Key("ifa") var ifa: String? = null,
    @field:Key("ad_id") var adId: String? = null,
    @field:Key("is_ifa_limit_ad_tracking_enabled") var isIfaLimitAdTrackingEnabled: String? = null,
    @field:Key("device_name") var deviceName: String? = null,
    @field:Key("device_os") var deviceOs: String? = null,
    @field:Key("manufacturer") var manufacturer: String? = null,
    @field:Key("os_version") var osVersion: String? = null,
    @field:Key("resolution") var resolution: String? = null,
    @field:Key("carrier") var carrier: String? = null,
    @field:Key("mcc_mnc") var mccMnc: String? = null,
    @field:Key("network_type") var networkType: String? = null,
    @field:Key("locale") var locale: String? = null,
    @field:Key("timezone") var timezone: String? = null,
    @field:Key("package") var packageName: String? = null,
    @field:Key("app_version_code") var appVersionCode: String? = null,
    @field:Key("app_version_name") var appVersionName: String? = null,
    @field:Key("sdk_version") var sdkVersion: String? = null,
    @field:Key("user_agent") var userAgent: String? = null,
    @field:Key("year_of_birth") var yearOfBirth: String? = null,
    @field:Key("sex") var sex: String? = null,
    @field:Key("gender") var gender: String? = null,
    @field:Key("region") var region: String? = null,
    @field:Key("has_overlay_permission") var hasOverlayPermission: String? = null,
    @field:Key("is_background_restricted") var isBackgroundRestricted: String? = null,
    @field:Key("is_in_battery_optimizations") var isInBatteryOptimizations: String? = null,
)
