/*
 * Gson-mapped response of the point endpoint, where the JSON key point_unit fills unit; toModel
 * copies it field by field into the domain Point with no conversion or checks.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.Point
import com.google.gson.annotations.SerializedName

internal data class PointResponseDto(
    @SerializedName("amount") val amount: Int,
    @SerializedName("point_unit") val unit: String,
    @SerializedName("description") val description: String,
    @SerializedName("icon_url") val iconUrl: String
) {
    fun toModel(): Point {
        return Point(
            amount = amount,
            unit = unit,
            description = description,
            iconUrl = iconUrl
        )
    }
}
