/*
 * Gson model of the daily reward response and its conversion to the domain DailyReward. The JSON
 * object under page_detail fills PageDetail, and toDailyReward splits those fields between a
 * Details part and an EntryPoint part, leaving the slots it has no data for as null.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.google.gson.annotations.SerializedName

internal data class DailyRewardResponseDto(
    @SerializedName("page_detail")
    val pageDetail: PageDetail
) {
    data class PageDetail(
        @SerializedName("is_attended_today")
        val isAttendedToday: Boolean,
        @SerializedName("entry_description")
        val entryDescription: String,
        @SerializedName("tooltip_message")
        val tooltipMessage: String,
        @SerializedName("reward_callback")
        val rewardCallback: String,
        @SerializedName("notice")
        val notice: List<String>,
        @SerializedName("attended_days")
        val attendedDays: Int,
        @SerializedName("max_attendable_days")
        val maxAttendableDays: Int,
        @SerializedName("reward_point_amount")
        val rewardPointAmount: Int,
        @SerializedName("toast_message")
        val toastMessage: String?
    )

    /**
     * Arguments go to the DailyReward constructors by position, so attendedDays, maxAttendableDays
     * and rewardPointAmount fill the third to fifth Details slots, and isAttendedToday and
     * rewardCallback fill the first two EntryPoint slots.
     */
    fun toDailyReward(): DailyReward {
        return DailyReward(
            DailyReward.Details(
                null,
                null,
                pageDetail.attendedDays,
                pageDetail.maxAttendableDays,
                pageDetail.rewardPointAmount,
                pageDetail.tooltipMessage,
                pageDetail.notice,
                pageDetail.toastMessage
            ),
            DailyReward.EntryPoint(
                pageDetail.isAttendedToday,
                pageDetail.rewardCallback,
                null,
                null,
                pageDetail.entryDescription,
                null,
                null
            ),
        )
    }
}
