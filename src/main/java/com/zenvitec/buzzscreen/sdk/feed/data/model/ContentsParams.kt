package com.zenvitec.buzzscreen.sdk.feed.data.model

import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzcore.utils.params.annotation.Params
import com.zenvitec.buzzcore.utils.params.annotation.Required

/**
 * Asks for the articles of one channel. landingTypes is one comma-separated string ("browser,cardview");
 * the session id comes from the feed session cache, the rest from the collectors.
 */
@Params(path = "content/channels/{channel_id}/contents")
class ContentsParams(
    @field:Key("channel_id") @field:Required var channelId: Long? = null,
    @field:Key("landing_types") var landingTypes: String? = null,
    @field:Key("session_id") var sessionId: String? = null,
    @field:Key("unit_id") var unitId: String? = null,
    @field:Key("device_id") var deviceId: String? = null,
    @field:Key("locale") var locale: String? = null,
)
