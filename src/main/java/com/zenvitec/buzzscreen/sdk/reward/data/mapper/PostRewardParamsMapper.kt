/*
 * Copies the domain reward params into the data-layer form params, field by field, with no
 * conversion. The only name change is campaignOwnerID, which becomes campaignOwnerId with form key
 * "campaign_owner_id".
 */
package com.zenvitec.buzzscreen.sdk.reward.data.mapper

import com.zenvitec.buzzscreen.sdk.reward.data.model.PostRewardParams
import javax.inject.Inject

class PostRewardParamsMapper @Inject constructor() {
    /**
     * Copies every value unchanged, so the checksum still matches the values it was made from.
     */
    fun transform(params: com.zenvitec.buzzscreen.sdk.reward.domain.model.PostRewardParams): PostRewardParams =
        PostRewardParams(
            appId = params.appId,
            unitId = params.unitId,
            deviceId = params.deviceId,
            ifa = params.ifa,
            unitDeviceToken = params.unitDeviceToken,
            clientUnitDeviceToken = params.clientUnitDeviceToken,
            type = params.type,
            campaignId = params.campaignId,
            campaignType = params.campaignType,
            campaignName = params.campaignName,
            campaignOwnerId = params.campaignOwnerID,
            campaignIsMedia = params.campaignIsMedia,
            slot = params.slot,
            reward = params.reward,
            baseReward = params.baseReward,
            checksum = params.checksum,
        )
}
