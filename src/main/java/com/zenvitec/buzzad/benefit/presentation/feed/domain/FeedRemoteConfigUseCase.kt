package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.google.gson.Gson
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single

/**
 * The feed's layout for a unit: the "buzzad_feed_layout" entry of the unit's remote config when it
 * parses, else the default layout.
 */
class FeedRemoteConfigUseCase(private val unitId: String) {
    fun load(): Single<FeedRemoteConfig> =
        Single.defer {
            val remoteConfig = BuzzAdBenefitBase.getInstance().getRemoteConfig(unitId)
            remoteConfig.update().onErrorComplete().andThen(Single.fromCallable {
                val json = remoteConfig.getString(KEY_FEED_LAYOUT, "")
                if (json.isBlank()) {
                    FeedRemoteConfig.DEFAULT
                } else {
                    runCatching { Gson().fromJson(json, FeedRemoteConfig::class.java) }
                        .onFailure { BuzzLog.e(TAG, "Invalid feed layout", it) }
                        .getOrNull()?.takeIf { it.tabs.isNotEmpty() } ?: FeedRemoteConfig.DEFAULT
                }
            })
        }.cache()

    companion object {
        private const val TAG = "FeedRemoteConfigUseCase"
        const val KEY_FEED_LAYOUT = "buzzad_feed_layout"
    }
}
