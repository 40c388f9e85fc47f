/*
 * Packs four feed inputs into one List<Any> in a fixed order: daily reward flag, roulette flag,
 * remote config, then opt-in pop flag. Consumers must read each element by position and cast it.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig

/**
 * 피드 입력값들을 하나의 리스트로 결합
 */
internal object FeedInputCombiner : (Boolean, Boolean, FeedRemoteConfig, Boolean) -> List<Any> {

    override fun invoke(
        isDailyRewardEnabled: Boolean,
        isFeedRouletteEnabled: Boolean,
        feedRemoteConfig: FeedRemoteConfig,
        isOptInPopEnabled: Boolean,
    ): List<Any> {
        return listOf(
            isDailyRewardEnabled,
            isFeedRouletteEnabled,
            feedRemoteConfig,
            isOptInPopEnabled,
        )
    }
}
