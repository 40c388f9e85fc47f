/*
 * Serves point data to the domain layer by delegating each request to RemotePointDataSource. It
 * keeps the unit from the latest successful point fetch in one mutable field, so fetchPointUnit
 * can answer without a network call once fetchPoint has succeeded.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import io.reactivex.Single
import com.zenvitec.booster.internal.feature.point.domain.Point
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.feature.point.domain.PointRepository
import javax.inject.Inject

internal class PointRepositoryImpl @Inject constructor(
    private val remotePointDataSource: RemotePointDataSource
) : PointRepository {
    // Unit of the last fetched point, reused by fetchPointUnit
    private var cachedPointUnit: String? = null

    override fun fetchPoint(userId: String): Single<Point> {
        return remotePointDataSource.fetchPoint(userId)
            .doOnSuccess {
                cachedPointUnit = it.unit
            }
    }

    override fun fetchPointRedemptionHistories(userId: String, page: Int): Single<List<PointRedemptionHistory>> {
        return remotePointDataSource.fetchPointRedemptionHistories(userId, page)
    }

    override fun fetchPointUnit(userId: String): Single<String> {
        // If a unit is cached, it is returned at once. Otherwise fetchPoint is called, and its
        // doOnSuccess fills the cache, so later calls skip the request. A failed fetch leaves the
        // cache null.
        return cachedPointUnit?.let { Single.just(it) } ?: fetchPoint(userId).map { it.unit }
    }
}
