/*
 * Keeps offerwall ads and tabs in memory, serving ad lists from a map keyed by ad id and from a
 * separately saved tab list. saveAdList replaces the map with the visible ads of a new list, after
 * first copying over the priorities of ads it already holds. saveTabList stores the tabs and
 * reports the selected slug. getCachedAdList finds a tab through that slug and filters the map by
 * it, so it calls back only after a matching tab has been saved.
 */
package co.vellezo.offerwall.data.source.local

import ads.offerwall.VellezoSdk as OfferwallSdk
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.LocalAdDataSource

class MemoryCacheAdDataSource : LocalAdDataSource {
    private var cachedTabList: List<Tab> = ArrayList()
    /**
     * Insertion order is kept, so lists built from this map follow the order ads were saved; a
     * repeated id replaces the value but keeps the first position.
     */
    var cachedAdList = LinkedHashMap<Int, Ad>()

    fun cachedAndPerform(ad: Ad, perform: (Ad) -> Unit) {
        cachedAdList[ad.id] = ad
        perform(ad)
    }

    override fun clear() {
        cachedAdList.clear()
    }

    override fun isEmpty(): Boolean = cachedAdList.isEmpty()

    override fun getCachedAdList(tabSlug: String, callback: AdDataSource.LoadAdListCallback2) {
        // When no saved tab has this slug, the callback is never invoked; the slug "all" takes
        // every cached ad, any other slug takes only ads whose tabId equals the tab's id.
        cachedTabList.firstOrNull { tabSlug == it.slug }?.let {
            val ads = mutableListOf<Ad>()
            cachedAdList.forEach { (_, ad) ->
                if (it.slug == "all" || ad.tabId == it.id) {
                    ads.add(ad)
                }
            }
            callback.onAdListLoaded(ads, it.tagList)
        }
    }

    override fun getAdList(from: String, callback: AdDataSource.LoadAdListCallback) {
        val ads = cachedAdList.values.toList()
        callback.onAdListLoaded(ads, cachedTabList)
    }

    override fun getAdListWithSync(): List<Ad> {
        return cachedAdList.values.toList()
    }

    override fun getAd(id: Int, from: String, callback: AdDataSource.GetAdCallback) {
        // No–Op
    }

    override fun saveAdList(adList: List<Ad>) {
        // This must run before the clear below, because adjustPriority reads the old entries.
        val ads = adjustPriority(adList)
        cachedAdList.clear()
        // Ads not visible for the SDK's current country and language are dropped, not stored.
        ads.forEach { ad ->
            if (ad.isVisible(OfferwallSdk.instance.params.country, OfferwallSdk.instance.params.language)) {
                saveAd(ad)
            }
        }
    }

    override fun saveTabList(tabList: List<Tab>?): String? {
        var tabSlug: String? = null
        tabList?.let {
            cachedTabList = it
            // With several selected tabs the last one wins; with none, or a null list, "all" is
            // returned, and a null list leaves the earlier tabs in place.
            it.forEach { tab ->
                if (tab.selected) {
                    tabSlug = tab.slug
                }
            }
        }
        return tabSlug ?: "all"
    }

    override fun saveAd(ad: Ad) {
        cachedAndPerform(ad) {
            // No Op
        }
    }

    private fun adjustPriority(adList: List<Ad>): List<Ad> {
        // Priority is written onto the incoming ad object itself; ads with no cached entry keep
        // their own priority.
        return adList.mapIndexed { _, newAd ->
            cachedAdList[newAd.id]?.let { oldAd ->
                newAd.priority = oldAd.priority
            }
            newAd
        }
    }
}
