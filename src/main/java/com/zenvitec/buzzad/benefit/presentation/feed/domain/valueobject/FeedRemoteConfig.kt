/*
 * Holds the feed's layout as plain data and looks it up by tab position and filter name. For a
 * missing tab or filter, the lookups return an empty list or null instead of throwing.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

/**
 * How the feed is laid out: its tabs, each with filters, and for each filter the ads it asks for.
 */
data class FeedRemoteConfig(val tabs: List<Tab>) {
    data class Tab(val name: String, val filters: List<Filter>)

    data class Filter(val name: String, val requestData: FeedRequestData)

    /**
     * Each list may be null, as in DEFAULT, where only requestTarget is set.
     */
    data class FeedRequestData(
        val revenueTypes: List<String>?,
        val categories: List<String>?,
        val cpsCategories: List<String>?,
        val shouldLoadArticle: Boolean,
        val requestTarget: String?,
        val adnetworkCampaignTypes: List<String>?,
        val forceRevenueTypes: List<String>?,
    )

    /** The filter names of a tab; none for a tab that does not exist. */
    fun getFilterNames(tabIndex: Int): List<String> = tabs.getOrNull(tabIndex)?.filters?.map { it.name }.orEmpty()

    /**
     * Returns null when the tab index is out of range or no filter has that name. When names are
     * duplicated, the first matching filter wins.
     */
    fun getRequestData(tabIndex: Int, filterName: String): FeedRequestData? =
        tabs.getOrNull(tabIndex)?.filters?.firstOrNull { it.name == filterName }?.requestData

    companion object {
        /** One tab with one filter that asks for every kind of ad. */
        val DEFAULT = FeedRemoteConfig(
            listOf(Tab("혜택", listOf(Filter("전체", FeedRequestData(null, null, null, false, "ads", null, null))))),
        )
    }
}
