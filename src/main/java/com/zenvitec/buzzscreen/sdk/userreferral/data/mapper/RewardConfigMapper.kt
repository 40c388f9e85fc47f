/*
 * Turns a RewardConfigEntity into the domain RewardConfig and keeps no state.
 */
package com.zenvitec.buzzscreen.sdk.userreferral.data.mapper

import com.zenvitec.buzzscreen.sdk.userreferral.data.model.RewardConfigEntity
import com.zenvitec.buzzscreen.sdk.userreferral.domain.model.RewardConfig

import javax.inject.Inject

class RewardConfigMapper @Inject constructor() {

    /**
     * The four values are passed positionally, so they must follow the order of RewardConfig's
     * constructor parameters.
     */
    fun transform(rewardConfigEntity: RewardConfigEntity) = RewardConfig(
            rewardConfigEntity.appId, rewardConfigEntity.enabled, rewardConfigEntity.amount,
            rewardConfigEntity.ended)
}
