/*
 * Hands a user's request for one page of redemption history straight to the repository's Single.
 */
package com.zenvitec.booster.internal.feature.point.domain

import javax.inject.Inject

internal class FetchPointRedemptionHistories @Inject constructor(
    private val pointRepository: PointRepository
) {
    operator fun invoke(userId: String, page: Int) =
        pointRepository.fetchPointRedemptionHistories(userId, page)
}
