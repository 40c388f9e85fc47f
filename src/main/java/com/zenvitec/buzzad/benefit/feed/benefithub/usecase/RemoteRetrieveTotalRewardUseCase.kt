/*
 * Up to 50 ads are loaded, and the rewards of those not yet participated in are summed. Each side
 * falls back to 0 on failure before the zip adds them, so this Single does not fail from either
 * source. For example, a failed ad load with a base reward of 30 gives 30.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.usecase

import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import io.reactivex.Single

/**
 * The points the user can still earn in a feed unit, as the server tells: the rewards of the ads
 * it allocates plus the unit's base rewards.
 */
class RemoteRetrieveTotalRewardUseCase(private val baseRewardUseCase: BaseRewardUseCase) {
    operator fun invoke(unitId: String): Single<Int> =
        NativeAdLoader(unitId).loadAds(NativeAdLoaderParams.Builder().count(MAX_COUNT).build())
            .map { ads -> ads.filter { !it.isParticipated }.sumOf { it.reward } }
            .onErrorReturnItem(0)
            .zipWith(baseRewardUseCase.getAvailableFeedBaseReward(unitId).onErrorReturnItem(0)) { ads, base -> ads + base }

    companion object {
        private const val MAX_COUNT = 50
    }
}
