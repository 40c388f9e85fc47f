/*
 * Answers one fixed layout record for its unit, for when neither the cache nor the server has one.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import io.reactivex.Single

/** The layout built into the SDK: one tab with one filter that asks for every kind of ad. */
class FeedRemoteConfigDefaultDataSource(private val unitId: String) : FeedRemoteConfigReadOnlyDataSource {
    override fun load(): Single<FeedRemoteConfigRecord> =
        Single.just(
            FeedRemoteConfigRecord(
                unitId,
                FeedRemoteConfig(
                    listOf(FeedRemoteConfig.Tab("혜택", listOf(FeedRemoteConfig.Filter("전체", FeedRemoteConfig.RequestData(requestTarget = "ads"))))),
                ),
                Long.MAX_VALUE,
            ),
        )
}
