/*
 * Fetches the user's point only when the config's point plugin flag is on. Otherwise the Maybe
 * completes empty, and repository errors pass through unchanged.
 */
package com.zenvitec.booster.internal.feature.point.domain

import io.reactivex.Maybe
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import javax.inject.Inject

internal class FetchPoint @Inject constructor(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val pointRepository: PointRepository,
) {
    operator fun invoke(userId: String): Maybe<Point> {
        return fetchBuzzBoosterConfig.invoke()
            .filter { config -> config.plugins.point }
            .flatMap { pointRepository.fetchPoint(userId).toMaybe() }
    }
}
