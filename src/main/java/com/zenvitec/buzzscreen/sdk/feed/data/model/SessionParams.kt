package com.zenvitec.buzzscreen.sdk.feed.data.model

import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzcore.utils.params.annotation.Params
import com.zenvitec.buzzcore.utils.params.annotation.Required

/** Opens a feed session for this device; every field comes from the collectors. */
@Params(path = "v3/devices/{device_id}/sessions")
class SessionParams(
    @field:Key("device_id") @field:Required var deviceId: String? = null,
    @field:Key("unit_id") var unitId: String? = null,
    @field:Key("unit_device_token") var unitDeviceToken: String? = null,
)
