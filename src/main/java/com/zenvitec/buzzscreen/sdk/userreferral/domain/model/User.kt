/*
 * Pairs a device's user record with its reward configuration.
 */
package com.zenvitec.buzzscreen.sdk.userreferral.domain.model

data class User(
    val deviceUser: DeviceUser,
    val rewardConfig: RewardConfig
)
