/*
 * Contract for the local copy of the ad data beside the server source: it can be cleared, checked
 * for emptiness, and given whole lists, tabs or single ads.
 */
package co.vellezo.offerwall.data.source

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab

/** The cache of the last ad list. */
interface LocalAdDataSource : AdDataSource {
    fun clear()
    fun isEmpty(): Boolean
    fun getAdListWithSync(): List<Ad>
    fun saveAdList(adList: List<Ad>)
    /** Keeps the tabs and returns the slug of the selected one ("all" when none is). */
    fun saveTabList(tabList: List<Tab>?): String?
    fun saveAd(ad: Ad)
}
