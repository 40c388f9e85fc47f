package com.zenvitec.booster.internal.feature.event.infrastructure

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface EventDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEvent(events: Collection<EventLocalDto>): Completable

    @Query("SELECT * FROM events ORDER BY fetched_at, created_at LIMIT 1")
    fun fetchEvent(): Maybe<EventLocalDto>

    @Query("SELECT * FROM events ORDER BY created_at LIMIT :count")
    fun fetchEvents(count: Int): Single<List<EventLocalDto>>

    @Query("SELECT COUNT(id) FROM events")
    fun fetchEventCount(): Single<Int>

    @Query("DELETE FROM events WHERE created_at < :createdAt")
    fun deleteUntil(createdAt: Long): Completable

    @Query("DELETE FROM events WHERE id IN (:ids)")
    fun deleteEvents(ids: List<String>): Completable
}
