package com.zenvitec.buzzscreen.sdk.config.data

import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzcore.utils.params.annotation.Params
import com.zenvitec.buzzcore.utils.params.annotation.Required

/**
 * Asks for the configs of this app and unit; the collectors fill every field.
 */
@Params(path = "configs")
class ConfigParams(
    @field:Key("app_id") @field:Required var appId: String? = null,
    @field:Key("unit_id") @field:Required var unitId: String? = null,
    @field:Key("device_id") var deviceId: String? = null,
    @field:Key("sdk_version") var sdkVersion: String? = null,
    @field:Key("device_os") var deviceOs: String? = null,
    @field:Key("locale") var locale: String? = null,
)
