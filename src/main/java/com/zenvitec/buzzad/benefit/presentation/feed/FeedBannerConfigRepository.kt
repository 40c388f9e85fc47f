/*
 * Keeps whether the feed's bottom banner is on in the app's private SharedPreferences.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context

/**
 * Which banner placements the feed shows, as the app last turned them on; kept in preferences.
 */
class FeedBannerConfigRepository(context: Context) {
    private val preferences = context.getSharedPreferences("buzzad-feed-banner-config", Context.MODE_PRIVATE)

    /**
     * Defaults to true, so the banner shows until it is turned off.
     */
    fun isBottomBannerEnabled(): Boolean = preferences.getBoolean(KEY_BOTTOM_BANNER, true)

    fun setBottomBannerEnabled(enabled: Boolean) {
        // apply writes to disk in the background; the in-memory value is updated at once.
        preferences.edit().putBoolean(KEY_BOTTOM_BANNER, enabled).apply()
    }

    companion object {
        private const val KEY_BOTTOM_BANNER = "bottom-banner-enabled"
    }
}
