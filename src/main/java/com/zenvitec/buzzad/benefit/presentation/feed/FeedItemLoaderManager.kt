package com.zenvitec.buzzad.benefit.presentation.feed

import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import io.reactivex.Single

/**
 * Keeps one item loader per feed placement (the feed unit), so its cache outlives the screen.
 */
class FeedItemLoaderManager(private val unitId: String) {
    private val loaders = HashMap<String, FeedListItemLoader>()

    @Synchronized
    fun getFeedListItemLoader(feedPlacement: String): FeedListItemLoader =
        loaders.getOrPut(feedPlacement) { FeedListItemLoader(unitId) }

    /**
     * The feed's items: a fetch asks the ad server for a page of ads (the first page again when
     * forced) and adds them to the cache; loadCache answers what is cached.
     */
    class FeedListItemLoader(private val unitId: String) {
        private val cache = ArrayList<FeedListItem>()

        fun fetch(
            forceRefresh: Boolean,
            revenueTypes: List<String>?,
            categories: List<String>?,
            cpsCategories: List<String>?,
            shouldLoadArticle: Boolean,
            requestTarget: String?,
            adnetworkCampaignTypes: List<String>?,
            forceRevenueTypes: List<String>?,
        ): Single<List<FeedListItem>> {
            val params = NativeAdLoaderParams.Builder()
                .count(PAGE_SIZE)
                .refresh(forceRefresh)
                .revenueTypes(forceRevenueTypes ?: revenueTypes)
                .categories(categories)
                .cpsCategories(cpsCategories)
                .requestTarget(requestTarget)
                .adnetworkCampaignTypes(adnetworkCampaignTypes)
                .build()
            // Articles come after the page's ads; a failed article request leaves them out.
            val articles = if (shouldLoadArticle) {
                ArticlesLoader(unitId).loadArticles(PAGE_SIZE).onErrorReturnItem(emptyList())
            } else {
                Single.just(emptyList())
            }
            return NativeAdLoader(unitId).loadAds(params).zipWith(articles) { nativeAds, nativeArticles ->
                synchronized(cache) {
                    if (forceRefresh) cache.clear()
                    val known = cache.map { it.javaClass to it.id }.toHashSet()
                    val items = nativeAds.map { FeedListItem.AdItem(it) } + nativeArticles.map { FeedListItem.ArticleItem(it) }
                    cache.addAll(items.filter { (it.javaClass to it.id) !in known })
                    cache.toList()
                }
            }
        }

        @Suppress("UNUSED_PARAMETER")
        fun loadCache(
            forceRefresh: Boolean,
            revenueTypes: List<String>?,
            categories: List<String>?,
            cpsCategories: List<String>?,
            shouldLoadArticle: Boolean,
            requestTarget: String?,
            adnetworkCampaignTypes: List<String>?,
            forceRevenueTypes: List<String>?,
        ): List<FeedListItem> = synchronized(cache) { cache.toList() }

        companion object {
            const val PAGE_SIZE = 20
        }
    }
}
