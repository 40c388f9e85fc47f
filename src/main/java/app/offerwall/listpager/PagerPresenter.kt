/*
 * Holds one tab page's tab, tag and sort choice, its tags and result, load state and page, and the
 * actions that load, filter and open ads.
 */
package app.offerwall.listpager

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag

/** Presenter of one tab's page: its ads filtered by tag and sorted. */
interface PagerPresenter {
    var tabSlug: String
    var tagSlug: String
    var sortType: Ad.SortType
    var tags: List<Tag>?
    var sortedAds: List<Ad>?
    var loaded: Boolean
    var page: Int

    fun loadAds()
    fun reload()
    fun openAd(ad: Ad)
    fun onDetach()
    fun applyFilterAndSort()
}
