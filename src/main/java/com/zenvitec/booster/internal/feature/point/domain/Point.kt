/*
 * Holds a user's point amount with its unit label, description and icon url.
 */
package com.zenvitec.booster.internal.feature.point.domain

internal data class Point(
    val amount: Int,
    val unit: String,
    val description: String,
    val iconUrl: String,
) {
    companion object {
        const val DEFAULT_POINT_UNIT = ""
    }
}
