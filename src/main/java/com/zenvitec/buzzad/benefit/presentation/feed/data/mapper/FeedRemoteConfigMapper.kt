/*
 * Walks the tabs and then each tab's filters, keeping only what has a name, and falls back to the
 * default layout when nothing is left. ttlSec is not carried over.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.mapper

import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig as DomainFeedRemoteConfig

/**
 * Turns the server's layout into the feed's: unnamed tabs and filters are left out, and a layout
 * with no usable tab becomes the default one.
 */
class FeedRemoteConfigMapper {
    fun transform(config: FeedRemoteConfig): DomainFeedRemoteConfig {
        val tabs = config.tabs.orEmpty().mapNotNull { tab ->
            val filters = tab.filters.orEmpty().mapNotNull { filter ->
                val name = filter.name ?: return@mapNotNull null
                val request = filter.request ?: FeedRemoteConfig.RequestData()
                DomainFeedRemoteConfig.Filter(
                    name,
                    DomainFeedRemoteConfig.FeedRequestData(
                        request.revenueTypes,
                        request.categories,
                        request.cpsCategories,
                        request.shouldLoadArticle ?: false,
                        request.requestTarget,
                        request.adnetworkCampaignTypes,
                        request.forceRevenueTypes,
                    ),
                )
            }
            val name = tab.name
            // A tab whose filters were all dropped is dropped as well.
            if (name == null || filters.isEmpty()) null else DomainFeedRemoteConfig.Tab(name, filters)
        }
        // E.g. tabs that have null names, or whose filters all lack names, all vanish, and DEFAULT
        // is returned.
        return if (tabs.isEmpty()) DomainFeedRemoteConfig.DEFAULT else DomainFeedRemoteConfig(tabs)
    }
}
