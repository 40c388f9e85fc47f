/*
 * Success callback for the roulette check that reports availability through callback. It logs the
 * asset flag together with game.isAvailable() and model.canAllocateAd(), then passes true only
 * when all three hold. Any false gives false, and callback runs exactly once per call.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.lib.BuzzLog

/**
 * checkRouletteAvailability 성공 결과로 룰렛 사용 가능 여부를 콜백에 전달
 */
internal class RouletteAvailabilityHandler(
    private val game: SdkFeedGame,
    private val model: BenefitHubFragmentViewModel,
    private val callback: (Boolean) -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(isLottieAssetAvailable: Boolean) {
        BuzzLog.d(
            "BenefitHubFragmentViewModel",
            "checkRouletteAvailability success: $isLottieAssetAvailable " +
                "isAvailable: ${game.isAvailable()} isCanAllocateAd: ${model.canAllocateAd()}",
        )
        // && short-circuits, so a false asset flag skips both later checks here, although both
        // already ran once for the log.
        if (isLottieAssetAvailable && game.isAvailable() && model.canAllocateAd()) {
            BuzzLog.d("BenefitHubFragmentViewModel", "checkRouletteAvailability success")
            callback(true)
        } else {
            BuzzLog.d("BenefitHubFragmentViewModel", "checkRouletteAvailability fail")
            callback(false)
        }
    }
}
