package com.zenvitec.booster.internal.feature.reward.domain.model

/** How many rewards of each kind the user holds. */
data class MyRewards(
    val gifticonCount: Int,
    val couponCount: Int,
    val ticketCount: Int,
)
