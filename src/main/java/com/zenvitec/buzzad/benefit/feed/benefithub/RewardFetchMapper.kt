/*
 * Looks up reward information for one filter from model.rewardRepository. The request data is
 * resolved as in the item mappers, and only its revenue types, categories and CPS categories are
 * passed, after a leading false. A null request data becomes an untyped error Single.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig

/**
 * 선택된 필터의 요청 데이터로 보상 정보를 조회
 */
internal class RewardFetchMapper(
    private val filterIndex: Int,
    private val model: BenefitHubFragmentViewModel,
) : (FeedRemoteConfig) -> Single<*> {

    override fun invoke(feedRemoteConfig: FeedRemoteConfig): Single<*> {
        val requestData = feedRemoteConfig.getRequestData(0, feedRemoteConfig.getFilterNames(0)[filterIndex])
            ?: return Single.error<Any>(Exception("FeedRequestData is null"))

        return model.rewardRepository.getReward(
            false,
            requestData.revenueTypes,
            requestData.categories,
            requestData.cpsCategories,
        )
    }
}
