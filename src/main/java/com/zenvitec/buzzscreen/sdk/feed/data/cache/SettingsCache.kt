/*
 * Contract for persisting the two ad placement numbers that the feed reads.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.cache

/** Where the feed puts its ads, as the ads answer last set it. */
internal interface SettingsCache {
    fun getFirstAdPosition(): Int
    fun getAdInterval(): Int
    fun putAdsSettings(firstAdPosition: Int, adInterval: Int)
}
