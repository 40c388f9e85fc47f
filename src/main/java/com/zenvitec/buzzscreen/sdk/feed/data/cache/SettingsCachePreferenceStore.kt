/*
 * Keeps the ad placement numbers as two int preferences. Each falls back to its own default until
 * it is first stored.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.cache

import com.zenvitec.buzzscreen.sdk.PreferenceStore
import javax.inject.Inject

/** Without settings from the server, the first ad follows the third article and then every fifth. */
internal class SettingsCachePreferenceStore @Inject constructor(
    private val preferenceStore: PreferenceStore,
) : SettingsCache {
    override fun getFirstAdPosition(): Int = preferenceStore.getInt(KEY_FIRST_AD_POSITION, 3)

    override fun getAdInterval(): Int = preferenceStore.getInt(KEY_AD_INTERVAL, 5)

    /**
     * Stores the numbers exactly as passed, with no range check. From then on they replace the
     * defaults 3 and 5.
     */
    override fun putAdsSettings(firstAdPosition: Int, adInterval: Int) {
        preferenceStore.putInt(KEY_FIRST_AD_POSITION, firstAdPosition)
        preferenceStore.putInt(KEY_AD_INTERVAL, adInterval)
    }

    companion object {
        private const val KEY_FIRST_AD_POSITION = "feed_first_ad_position"
        private const val KEY_AD_INTERVAL = "feed_ad_interval"
    }
}
