/*
 * Callback contract for fetching ads: getAd fetches one ad, getAdList every ad with the tabs, and
 * getCachedAdList one tab's ads with its tags.
 */
package co.vellezo.offerwall.data.source

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.Tag

/** Where ads come from: the server, or the cache of the last list. */
interface AdDataSource {

    interface GetAdCallback {
        /**
         * The ad may be null even on success.
         */
        fun onAdLoaded(ad: Ad?)
        fun onDataNotAvailable(error: Throwable)
    }

    /** The whole list: every ad and the tabs. */
    interface LoadAdListCallback {
        fun onAdListLoaded(adList: List<Ad>, tabList: List<Tab>)
        fun onDataNotAvailable(throwable: Throwable)
    }

    /** One tab's ads and that tab's tags. */
    interface LoadAdListCallback2 {
        fun onAdListLoaded(adList: List<Ad>, tagList: List<Tag>)
        fun onDataNotAvailable(throwable: Throwable)
    }

    fun getAd(id: Int, from: String, callback: GetAdCallback)

    fun getAdList(from: String, callback: LoadAdListCallback)

    /**
     * Answers through LoadAdListCallback2, so it gives tags rather than tabs.
     */
    fun getCachedAdList(tabSlug: String, callback: LoadAdListCallback2)
}
