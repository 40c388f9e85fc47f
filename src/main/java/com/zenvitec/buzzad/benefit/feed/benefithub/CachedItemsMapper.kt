/*
 * Turns a feed remote config into a Single of the cached items for one filter, with no network
 * fetch. The filter name at filterIndex in getFilterNames(0) selects the request data, and that
 * data's fields go to the loader for model.feedPlacement through loadCache.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig

/**
 * 선택된 필터의 캐시된 아이템 리스트를 불러옴 (비어 있으면 EMPTY_RESPONSE 에러)
 */
internal class CachedItemsMapper(
    private val filterIndex: Int,
    private val model: BenefitHubFragmentViewModel,
) : (FeedRemoteConfig) -> Single<List<FeedListItem>> {

    override fun invoke(feedRemoteConfig: FeedRemoteConfig): Single<List<FeedListItem>> {
        // A null request data ends here as an error Single, before any loader is touched.
        val requestData = feedRemoteConfig.getRequestData(0, feedRemoteConfig.getFilterNames(0)[filterIndex])
            ?: return Single.error(Exception("FeedRequestData is null"))

        val itemList = model.feedListItemLoaderProvider
            .getFeedListItemLoader(model.feedPlacement)
            .loadCache(
                false,
                requestData.revenueTypes,
                requestData.categories,
                requestData.cpsCategories,
                requestData.shouldLoadArticle,
                requestData.requestTarget,
                requestData.adnetworkCampaignTypes,
                requestData.forceRevenueTypes,
            )

        // An empty cache is reported as EMPTY_RESPONSE, so a successful result always holds at
        // least one item.
        return if (itemList.isEmpty()) {
            Single.error(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
        } else {
            Single.just(itemList)
        }
    }
}
