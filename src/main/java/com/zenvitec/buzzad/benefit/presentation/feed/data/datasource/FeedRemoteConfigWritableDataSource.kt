/*
 * Both calls take the unit id, so one store may hold records for many units; save replaces, and
 * load returns the last record saved.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import io.reactivex.Completable
import io.reactivex.Single

/** The cache of the feed layout, one record per unit; load fails when none is kept. */
interface FeedRemoteConfigWritableDataSource {
    fun load(unitId: String): Single<FeedRemoteConfigRecord>

    fun save(unitId: String, record: FeedRemoteConfigRecord): Completable
}
