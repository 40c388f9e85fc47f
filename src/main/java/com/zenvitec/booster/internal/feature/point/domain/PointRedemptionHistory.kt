/*
 * One point redemption record, returned in pages by the repository's history fetch.
 */
package com.zenvitec.booster.internal.feature.point.domain

import java.util.Date

internal data class PointRedemptionHistory(
    val id: Int,
    val title: String,
    val description: String,
    val date: Date,
    val pointAmount: Int,
)
