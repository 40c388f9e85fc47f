/*
 * Pairs the JSON user object, stored as deviceUser, with the referral_config object, stored as
 * rewardConfig.
 */
package com.zenvitec.buzzscreen.sdk.userreferral.data.model

import com.google.gson.annotations.SerializedName

data class UserEntity(@SerializedName("user") val deviceUser: DeviceUserEntity,
                      @SerializedName("referral_config") val rewardConfig: RewardConfigEntity)
