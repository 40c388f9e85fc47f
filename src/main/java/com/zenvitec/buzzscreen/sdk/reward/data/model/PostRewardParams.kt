package com.zenvitec.buzzscreen.sdk.reward.data.model

import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzcore.utils.params.annotation.Params
import com.zenvitec.buzzcore.utils.params.annotation.Required

/**
 * Form fields of the reward request. The same values as the domain PostRewardParams, in boxed
 * types, which is what the params builder reads. checksum is computed over the other values, so
 * none of them may change after it is made.
 */
@Params(path = "rewards")
data class PostRewardParams(
    @field:Key("app_id") @field:Required val appId: String? = null,
    @field:Key("unit_id") @field:Required val unitId: String? = null,
    @field:Key("device_id") @field:Required val deviceId: Int? = null,
    @field:Key("ifa") val ifa: String? = null,
    @field:Key("unit_device_token") @field:Required val unitDeviceToken: String? = null,
    @field:Key("client_unit_device_token") val clientUnitDeviceToken: String? = null,
    @field:Key("type") @field:Required val type: String? = null,
    @field:Key("campaign_id") @field:Required val campaignId: String? = null,
    @field:Key("campaign_type") val campaignType: String? = null,
    @field:Key("campaign_name") val campaignName: String? = null,
    @field:Key("campaign_owner_id") val campaignOwnerId: String? = null,
    @field:Key("campaign_is_media") val campaignIsMedia: String? = null,
    @field:Key("slot") @field:Required val slot: Int? = null,
    @field:Key("reward") val reward: Int? = null,
    @field:Key("base_reward") val baseReward: Int? = null,
    @field:Key("check") @field:Required val checksum: String? = null,
)
