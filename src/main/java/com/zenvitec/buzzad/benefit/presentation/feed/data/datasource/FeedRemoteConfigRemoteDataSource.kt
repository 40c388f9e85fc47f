/*
 * Reads the layout from the unit's remote config after updating it, and wraps the layout as a
 * fresh record.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.google.gson.Gson
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import io.reactivex.Single

/**
 * The feed layout the server sets for a unit: the "buzzad_feed_layout" entry of the unit's remote
 * config, read after the config is updated. A failed update or a missing entry is an error.
 */
class FeedRemoteConfigRemoteDataSource(private val unitId: String) : FeedRemoteConfigReadOnlyDataSource {
    override fun load(): Single<FeedRemoteConfigRecord> =
        Single.defer {
            val remoteConfig = BuzzAdBenefitBase.getInstance().getRemoteConfig(unitId)
            // andThen reads the entry only after update completes; an update error skips the read
            // and fails the Single.
            remoteConfig.update().andThen(Single.fromCallable {
                val json = remoteConfig.getString(KEY_FEED_LAYOUT, "")
                // The empty default lands here, and so does an entry of only whitespace.
                if (json.isBlank()) throw NoSuchElementException("No feed layout for $unitId")
                FeedRemoteConfigRecord.fresh(unitId, Gson().fromJson(json, FeedRemoteConfig::class.java))
            })
        }

    companion object {
        const val KEY_FEED_LAYOUT = "buzzad_feed_layout"
    }
}
