/*
 * Reactive access to the on-device event table. The repository stores events here, takes them out
 * one at a time for upload, and removes them once they are sent or expired. Each call asks the
 * database for its DAO again, and rows are converted to domain events by the mapper objects.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Maybe
import com.zenvitec.booster.internal.feature.event.domain.Event
import javax.inject.Inject

internal class LocalEventDataSource @Inject constructor(
    private val eventDatabase: EventDatabase
) {
    private val eventDao: EventDao
        get() = eventDatabase.eventDao()

    fun fetchEvents(): Single<List<Event>> {
        // Reads at most MAX_EVENTS_COUNT (300) rows.
        return eventDao.fetchEvents(MAX_EVENTS_COUNT).flatMap(EventListMapper)
    }

    fun fetchEvent(): Maybe<Event> {
        // Runs only when a row exists; an empty table completes the Maybe with no event.
        return eventDao.fetchEvent().flatMap {
            eventDao.insertEvent(listOf(it.copy(fetchedAt = System.currentTimeMillis())))
                .andThen(Maybe.just(it))
            // Store the event again with the current time, then emit it
        }.map(ToModelMapper)
    }

    fun deleteExpired(): Completable {
        // Example: at now = 90,000,000 ms the cutoff passed to deleteUntil is 90,000,000 -
        // 86,400,000 = 3,600,000.
        val expiredTimeMillis = System.currentTimeMillis() - EXPIRED_TIME_MILLISECONDS

        return eventDao.deleteUntil(expiredTimeMillis)
    }

    fun insertEvents(events: Collection<Event>): Completable {
        return eventDao.insertEvent(events.map { toLocalDto(it) })
    }

    fun deleteEvents(events: Collection<Event>): Completable {
        return eventDao.deleteEvents(events.map { it.id })
    }

    fun fetchEventCount(): Single<Int> {
        return eventDao.fetchEventCount()
    }

    companion object {
        const val MAX_EVENTS_COUNT = 300
        /**
         * 1000 * 60 * 60 * 24 = 86,400,000 ms, which is one day and fits in an Int.
         */
        const val EXPIRED_TIME_MILLISECONDS = 1000 * 60 * 60 * 24
    }
}
