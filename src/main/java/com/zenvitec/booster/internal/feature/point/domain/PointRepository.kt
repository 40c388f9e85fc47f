/*
 * Data source for a user's point, point unit and paged redemption histories, each delivered as a
 * Single.
 */
package com.zenvitec.booster.internal.feature.point.domain

import io.reactivex.Single

internal interface PointRepository {
    fun fetchPoint(userId: String): Single<Point>

    fun fetchPointUnit(userId: String): Single<String>

    fun fetchPointRedemptionHistories(
        userId: String,
        page: Int
    ): Single<List<PointRedemptionHistory>>
}
