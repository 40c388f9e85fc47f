/*
 * Holds the values for one reward post; the fields from appId to clientUnitDeviceToken are var and
 * can be reassigned after construction, the rest are read-only.
 */
package com.zenvitec.buzzscreen.sdk.reward.domain.model

data class PostRewardParams(
    var appId: String,
    var unitId: String,
    var deviceId: Int,
    var ifa: String,
    var unitDeviceToken: String,
    var clientUnitDeviceToken: String,
    val type: String,
    val campaignId: String,
    val campaignType: String,
    val campaignName: String,
    val campaignOwnerID: String,
    val campaignIsMedia: String,
    val slot: Int,
    val reward: Int,
    val baseReward: Int,
    val checksum: String
)
