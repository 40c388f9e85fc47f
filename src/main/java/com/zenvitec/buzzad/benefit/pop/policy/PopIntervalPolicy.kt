/*
 * Decides from stored timestamps and remote config values whether the pop or its preview may show
 * now. It only reads the store; the last show times are written elsewhere. A missing timestamp, or
 * one later than now, always allows the show. Intervals are compared in the same unit as the
 * timestamps passed in.
 */
package com.zenvitec.buzzad.benefit.pop.policy

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import javax.inject.Inject

/**
 * How often the pop and its preview may show, as the unit's remote config sets it: the pop needs
 * the minimum interval since the last show, and, until the maximum interval has passed, enough
 * preloaded ads; the preview needs its own interval since the last preview.
 */
internal class PopIntervalPolicy @Inject constructor(
    private val dataStore: DataStore,
    private val popRemoteConfig: PopRemoteConfig,
    private val popConfig: PopConfig,
) {
    /**
     * For example, with a minimum of 10 minutes, a maximum of 60 and at least 3 items: after 5
     * minutes the answer is false. After 30 minutes with 2 items it is false, and with 3 it is
     * true. After 70 minutes it is true even with none. A maximum of zero or less turns off the
     * last rule, so the item count always decides once the minimum has passed.
     */
    fun canShow(timeStamp: Long, adSize: Int, articleSize: Int): Boolean {
        val last = dataStore.get(KEY_LAST_TIMESTAMP, Long::class.java) ?: return true
        // A last show in the future (the clock was set back) starts over.
        if (last > timeStamp) return true
        val elapsed = timeStamp - last
        if (elapsed < popRemoteConfig.getPopFrequencyMinInterval()) return false
        val maxInterval = popRemoteConfig.getPopFrequencyMaxInterval()
        if (maxInterval > 0 && elapsed >= maxInterval) return true
        // Ads and articles count together, so 2 ads and 1 article meet a minimum of 3.
        return adSize + articleSize >= popRemoteConfig.getPopFrequencyMinAdsCount()
    }

    fun canShowPreview(timestamp: Long): Boolean {
        val last = dataStore.get(BuzzAdPop.PREF_KEY_LAST_PREVIEW_TURN_ON_TIMESTAMP, Long::class.java) ?: return true
        if (last > timestamp) return true
        // One hour is passed as the fallback interval; the preview is allowed once at least the
        // interval has passed since the stored preview time.
        return timestamp - last >= popRemoteConfig.getPreviewInterval(DEFAULT_PREVIEW_INTERVAL_MILLIS)
    }

    companion object {
        private const val KEY_LAST_TIMESTAMP = "last-timestamp"
        const val DEFAULT_PREVIEW_INTERVAL_MILLIS = 60 * 60 * 1000L
    }
}
