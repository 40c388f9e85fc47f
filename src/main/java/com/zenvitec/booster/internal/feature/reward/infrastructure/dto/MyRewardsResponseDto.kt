/*
 * Gson fills this from the server's reward counts by their snake_case names; each count is
 * nullable since Gson leaves absent fields null, and toModel turns it into MyRewards.
 */
package com.zenvitec.booster.internal.feature.reward.infrastructure.dto

import com.google.gson.annotations.SerializedName
import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards

data class MyRewardsResponseDto(
    @SerializedName("gifticon_count") val gifticonCount: Int?,
    @SerializedName("coupon_count") val couponCount: Int?,
    @SerializedName("ticket_count") val ticketCount: Int?,
) {
    /** A kind the server leaves out counts as none. */
    fun toModel(): MyRewards = MyRewards(gifticonCount ?: 0, couponCount ?: 0, ticketCount ?: 0)
}
