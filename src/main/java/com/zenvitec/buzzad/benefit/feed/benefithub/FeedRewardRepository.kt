/*
 * A new loader is built for each request, and nothing is cached here.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import io.reactivex.Single

/** The points a filter of the feed still gives, from the ads the server allocates for it. */
class FeedRewardRepository(private val unitId: String) {
    /**
     * The ads are loaded with the filter's revenue types and categories, and the rewards of ads
     * not yet participated in are summed. For example, ads worth 10 (participated), 20 and 5 give
     * 25.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getReward(
        forceRefresh: Boolean,
        revenueTypes: List<String>?,
        categories: List<String>?,
        cpsCategories: List<String>?,
    ): Single<Int> =
        NativeAdLoader(unitId)
            .loadAds(NativeAdLoaderParams.Builder().refresh(forceRefresh).revenueTypes(revenueTypes).categories(categories).cpsCategories(cpsCategories).build())
            .map { ads -> ads.filter { !it.isParticipated }.sumOf { it.reward } }
}
