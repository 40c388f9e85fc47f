/*
 * Wraps the BuzzBoosterApi point endpoints. Every request carries the injected app key together
 * with the caller's user ID, and each response DTO is turned into its domain model inside the
 * returned Single.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import io.reactivex.Single
import io.reactivex.Observable
import com.zenvitec.booster.internal.feature.point.domain.Point
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import javax.inject.Inject

internal class RemotePointDataSource @Inject constructor(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String,
) {
    fun fetchPoint(userId: String): Single<Point> {
        return buzzBoosterApi.fetchPoint(appKey = appKey, userId = userId).map { dto -> dto.toModel() }
    }

    fun fetchPointRedemptionHistories(userId: String, page: Int): Single<List<PointRedemptionHistory>> {
        return buzzBoosterApi.fetchPointRedemptionHistories(
            appKey = appKey,
            userId = userId,
            page = page,
        ).flatMap { Observable.fromIterable(it).map { item -> item.toModel() }.toList() }
    }
}
