/*
 * Fetches the item list for one filter through the loader for model.feedPlacement. As in the cache
 * mapper, it takes the filter name at filterIndex from getFilterNames(0) and resolves request data
 * for that name. Unlike the cache mapper, it returns the loader's fetch Single unchanged and
 * passes forceRefresh as the first argument, so an empty result is not turned into an error here.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig

/**
 * 선택된 필터의 요청 데이터로 아이템 리스트를 fetch
 */
internal class FeedItemsFetcher(
    private val filterIndex: Int,
    private val model: BenefitHubFragmentViewModel,
    private val forceRefresh: Boolean,
) : (FeedRemoteConfig) -> Single<List<FeedListItem>> {

    override fun invoke(feedRemoteConfig: FeedRemoteConfig): Single<List<FeedListItem>> {
        val requestData = feedRemoteConfig.getRequestData(0, feedRemoteConfig.getFilterNames(0)[filterIndex])
            ?: return Single.error(Exception("FeedRequestData is null"))

        return model.feedListItemLoaderProvider
            .getFeedListItemLoader(model.feedPlacement)
            .fetch(
                forceRefresh,
                requestData.revenueTypes,
                requestData.categories,
                requestData.cpsCategories,
                requestData.shouldLoadArticle,
                requestData.requestTarget,
                requestData.adnetworkCampaignTypes,
                requestData.forceRevenueTypes
            )
    }
}
