/*
 * Maps one redemption-history entry of the point API's JSON, read through its Gson field names,
 * into the domain PointRedemptionHistory, turning the date string into a date with
 * toDateWithoutTimezone.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.library.date.toDateWithoutTimezone
import com.google.gson.annotations.SerializedName

internal data class PointRedemptionHistoryResponseDto(
    @SerializedName("id") val id: Int,
    @SerializedName("point_amount") val pointAmount: Int,
    @SerializedName("date") val date: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val body: String,
) {
    /**
     * The JSON "description" key arrives in body and is handed on as the model's description; the
     * other fields keep their names.
     */
    fun toModel(): PointRedemptionHistory {
        return PointRedemptionHistory(
            id = id,
            title = title,
            description = body,
            date = date.toDateWithoutTimezone(),
            pointAmount = pointAmount,
        )
    }
}
