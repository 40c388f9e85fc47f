package com.zenvitec.buzzscreen.sdk.allocation.data.model

import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzcore.utils.params.annotation.Params
import com.zenvitec.buzzcore.utils.params.annotation.Required

/**
 * The form of the allocation request. The mapper sets what the pool gave; the collectors fill
 * what is left (the session key, the resolution, ...).
 */
@Params(path = "allocation")
class AllocationRequestParams(
    @field:Key("app_version_code") var appVersionCode: String? = null,
    @field:Key("app_version_name") var appVersionName: String? = null,
    @field:Key("carrier") var carrier: String? = null,
    @field:Key("interests") var interests: String? = null,
    @field:Key("device_id") @field:Required var deviceId: String? = null,
    @field:Key("device_name") var deviceName: String? = null,
    @field:Key("os_version") var osVersion: String? = null,
    @field:Key("unsubscribe") var unsubscribe: String? = null,
    @field:Key("ifa") var ifa: String? = null,
    @field:Key("network_type") var networkType: String? = null,
    @field:Key("package") var packageName: String? = null,
    @field:Key("region") var region: String? = null,
    @field:Key("app_id") @field:Required var appId: String? = null,
    @field:Key("unit_id") @field:Required var unitId: String? = null,
    @field:Key("client_unit_device_token") var clientUnitDeviceToken: String? = null,
    @field:Key("sdk_version") var sdkVersion: String? = null,
    @field:Key("sex") var sex: String? = null,
    @field:Key("year_of_birth") var yearOfBirth: String? = null,
    @field:Key("default_browser") var defaultBrowser: String? = null,
    @field:Key("installed_browsers") var installedBrowsers: String? = null,
    @field:Key("is_ifa_limit_ad_tracking_enabled") var isIfaLimitAdTrackingEnabled: String? = null,
    @field:Key("mcc") var mcc: String? = null,
    @field:Key("mnc") var mnc: String? = null,
    @field:Key("timezone") var timezone: String? = null,
    @field:Key("settings_page_display_ratio") var settingsPageDisplayRatio: String? = null,
    @field:Key("session_key") var sessionKey: String? = null,
    @field:Key("resolution") var resolution: String? = null,
    @field:Key("locale") var locale: String? = null,
)
