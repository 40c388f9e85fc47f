package com.zenvitec.buzzscreen.sdk.feed.data.model

import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzcore.utils.params.annotation.Params
import com.zenvitec.buzzcore.utils.params.annotation.Required

/**
 * Asks for the channels of one category. The category travels in the path; the collectors fill
 * the unit and device fields.
 */
@Params(path = "content/categories/{category_id}/channels")
class ChannelsParams(
    @field:Key("category_id") @field:Required var categoryId: Long? = null,
    @field:Key("unit_id") var unitId: String? = null,
    @field:Key("device_id") var deviceId: String? = null,
    @field:Key("locale") var locale: String? = null,
)
