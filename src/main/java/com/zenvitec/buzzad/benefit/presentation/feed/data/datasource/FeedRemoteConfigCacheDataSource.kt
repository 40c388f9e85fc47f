/*
 * Stores one layout record per unit under a key made of a fixed prefix and the unit id, written
 * and read as Gson JSON. Both calls run only when subscribed.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.google.gson.Gson
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import io.reactivex.Completable
import io.reactivex.Single

/** Keeps each unit's last feed layout record in the SDK's DataStore, as JSON. */
class FeedRemoteConfigCacheDataSource(private val dataStore: DataStore) : FeedRemoteConfigWritableDataSource {
    private val gson = Gson()

    override fun load(unitId: String): Single<FeedRemoteConfigRecord> =
        Single.fromCallable {
            // A missing entry becomes the Single's error instead of a null record.
            val json = dataStore.get(KEY_PREFIX + unitId, String::class.java)
                ?: throw NoSuchElementException("No feed layout is cached for $unitId")
            gson.fromJson(json, FeedRemoteConfigRecord::class.java)
        }

    override fun save(unitId: String, record: FeedRemoteConfigRecord): Completable =
        Completable.fromAction { dataStore.set(KEY_PREFIX + unitId, gson.toJson(record)) }

    companion object {
        private const val KEY_PREFIX = "feed-remote-config-"
    }
}
