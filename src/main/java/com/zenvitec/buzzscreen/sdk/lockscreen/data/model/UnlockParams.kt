package com.zenvitec.buzzscreen.sdk.lockscreen.data.model

import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzcore.utils.params.annotation.Params
import com.zenvitec.buzzcore.utils.params.annotation.Required

/**
 * The unlock reward request: the campaign the user unlocked or clicked, the reward asked for, and
 * the check computed over them. The device and app fields are filled by the collectors.
 */
@Params(path = "unlock")
data class UnlockParams(
    @field:Key("reward") @field:Required var reward: String? = null,
    @field:Key("click_campaign_id") @field:Required var clickCampaignId: String? = null,
    @field:Key("click_campaign_type") var clickCampaignType: String? = null,
    @field:Key("click_campaign_name") var clickCampaignName: String? = null,
    @field:Key("click_campaign_owner_id") var clickCampaignOwnerId: String? = null,
    @field:Key("click_campaign_is_media") var clickCampaignIsMedia: String? = null,
    @field:Key("click_campaign_payload") var clickCampaignPayload: String? = null,
    @field:Key("slot") @field:Required var slot: String? = null,
    @field:Key("base_reward") var baseReward: String? = null,
    @field:Key("click_type") var clickType: String? = null,
    @field:Key("check") @field:Required var check: String? = null,

    @field:Key("app_id") var appId: String? = null,
    @field:Key("unit_id") var unitId: String? = null,
    @field:Key("device_id") var deviceId: String? = null,
    @field:Key("ifa") var ifa: String? = null,
    @field:Key("client_unit_device_token") var clientUnitDeviceToken: String? = null,
    @field:Key("session_key") var sessionKey: String? = null,
    @field:Key("sdk_version") var sdkVersion: String? = null,
)
