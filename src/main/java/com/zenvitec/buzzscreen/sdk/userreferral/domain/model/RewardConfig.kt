/*
 * Holds per-app reward settings: enabled and ended flags and an amount.
 */
package com.zenvitec.buzzscreen.sdk.userreferral.domain.model

data class RewardConfig(
    val appId: String,
    val enabled: Boolean,
    val amount: Int,
    val ended: Boolean
)
