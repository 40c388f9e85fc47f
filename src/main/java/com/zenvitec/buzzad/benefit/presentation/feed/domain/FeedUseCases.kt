/*
 * Holds two small use cases over the feed's rows. One sums the rewards still open on ad rows, and
 * the other asks the image loader to preload each ad's creative image and icon.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/** The points the listed ads still give, summed on the device. */
class LocalComputeTotalRewardUseCase {
    /**
     * Article rows and ads the user already took part in are skipped, and an empty list gives 0.
     * For example, rewards 10, 20 (participated) and 5 give 15.
     */
    operator fun invoke(items: List<FeedListItem>): Int =
        items.filterIsInstance<FeedListItem.AdItem>()
            .filter { !it.nativeAd.isParticipated }
            .sumOf { it.nativeAd.reward }
}

/** Loads the listed ads' images ahead of the screen. */
class PreloaderUseCase(private val imageLoader: BuzzImageLoader) {
    operator fun invoke(items: List<FeedListItem>) {
        items.filterIsInstance<FeedListItem.AdItem>().forEach { item ->
            imageLoader.preloadImage(item.nativeAd.ad.creative?.imageUrl)
            imageLoader.preloadImage(item.nativeAd.ad.iconUrl)
        }
    }
}
