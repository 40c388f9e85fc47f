/*
 * Assembles the parameters for posting a reward from the user profile, advertising id, app id and
 * a campaign. build reads each value once and derives checkGenerate from twelve of them via
 * BuzzUtils. It then passes the same values into PostRewardParams in a fixed positional order,
 * together with appId, the type and userId a second time.
 */
package com.zenvitec.buzzscreen.sdk.reward

import com.zenvitec.buzzcore.utils.BuzzUtils
import com.zenvitec.buzzscreen.sdk.AdvertisingIdManager
import com.zenvitec.buzzscreen.sdk.Campaign
import com.zenvitec.buzzscreen.sdk.UserProfile
import com.zenvitec.buzzscreen.sdk.reward.domain.model.PostRewardParams
import com.zenvitec.dagger.base.qualifier.AppId

import javax.inject.Inject

class PostRewardParamsBuilder @Inject constructor(
    private val userProfile: UserProfile,
    private val advertisingIdManager: AdvertisingIdManager,
    @AppId private val appId: String,
) {
    companion object {
        const val REWARD_DEFAULT_SLOT_OFFSET = 0
    }

    enum class RewardType(val type: String) {
        Impression("imp"),
    }

    /**
     * type is a string such as RewardType.Impression.type (imp); slotOffset is used only by
     * BuzzUtils.getSlotTime.
     */
    fun build(
        unitId: String,
        campaign: Campaign,
        type: String,
        slotOffset: Int,
    ): PostRewardParams {
        val userDeviceId = userProfile.userDeviceId
        val adid = advertisingIdManager.getAdid()
        val userId = userProfile.userId
        val campaignId = campaign.id.toString()
        val campaignType = campaign.type
        val campaignName = campaign.name
        val ownerId = campaign.ownerIdByString
        val isMedia = campaign.isMediaByString
        val slotTime = BuzzUtils.getSlotTime(slotOffset)
        val landingRewards = campaign.landingPointsWithoutActionPoints
        val calculatedBaseReward = campaign.calculatedBaseReward

        // userDeviceId is stringified here but passed raw to PostRewardParams; changing any of
        // these inputs or their order changes checkGenerate.
        val checkGenerate =
            BuzzUtils.checkGenerate(
                userDeviceId.toString(), adid, userId, unitId, campaignId, campaignType, campaignName, ownerId, isMedia, slotTime, landingRewards, calculatedBaseReward,
            )

        return PostRewardParams(
            appId, unitId, userDeviceId, adid, userId, userId, type, campaignId, campaignType, campaignName, ownerId, isMedia, slotTime, landingRewards, calculatedBaseReward, checkGenerate,
        )
    }
}
