package com.zenvitec.buzzscreen.sdk.feed.data.model

import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzcore.utils.params.annotation.Params
import com.zenvitec.buzzcore.utils.params.annotation.Required

/** Asks for the ads of the feed; every field comes from the collectors. */
@Params(path = "v3/feed/ads")
class AdsParams(
    @field:Key("unit_id") @field:Required var unitId: String? = null,
    @field:Key("device_id") var deviceId: String? = null,
    @field:Key("ifa") var ifa: String? = null,
    @field:Key("locale") var locale: String? = null,
)
