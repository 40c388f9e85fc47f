/*
 * Fetches the user's point unit. On any repository error it emits DEFAULT_POINT_UNIT instead of
 * failing.
 */
package com.zenvitec.booster.internal.feature.point.domain

import javax.inject.Inject

internal class FetchPointUnit @Inject constructor(
    private val pointRepository: PointRepository
) {
    operator fun invoke(userId: String) =
        pointRepository.fetchPointUnit(userId).onErrorReturn { Point.DEFAULT_POINT_UNIT }
}
