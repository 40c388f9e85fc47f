package com.zenvitec.booster.internal.feature.event.infrastructure

import bf.Single
import bf.b_2
import bf.j_2
import com.zenvitec.booster.internal.feature.event.domain.Event
import eg.p_2
import javax.inject.Inject

internal class LocalEventDataSource @Inject constructor(
    private val eventDatabase: EventDatabase
) {
    /**
     * The DAO is requested from the database on every access, not cached.
     */
    private val eventDao: EventDao
        get() = eventDatabase.eventDao()

    fun fetchEvents(): Single<List<Event>> {
        // A batch holds at most MAX_EVENTS_COUNT (300) rows.
        return eventDao.fetchEvents(MAX_EVENTS_COUNT).n(EventListMapper)
    }

    fun fetchEvent(): j_2<Event> {
        return eventDao.fetchEvent().h {
            // The rewritten copy carries the current time, so its timestamp reflects this fetch.
            eventDao.insertEvent(p_2.e(it.copy(timestamp = System.currentTimeMillis())))
                .e(j_2.j(it))
            // Store the event again with the current time, then emit it
        }.k(ToModelMapper)
    }

    fun deleteExpired(): b_2 {
        // For example, at now = 100,000,000 the cutoff is 13,600,000.
        val expiredTimeMillis = System.currentTimeMillis() - EXPIRED_TIME_MILLISECONDS

        return eventDao.deleteUntil(expiredTimeMillis)
    }

    fun insertEvents(events: Collection<Event>): b_2 {
        return eventDao.insertEvent(events.map { toLocalDto(it) })
    }

    /**
     * Matches rows by id only.
     */
    fun deleteEvents(events: Collection<Event>): b_2 {
        return eventDao.deleteEvents(events.map { it.id })
    }

    fun fetchEventCount(): Single<Int> {
        return eventDao.fetchEventCount()
    }

    companion object {
        const val MAX_EVENTS_COUNT = 300
        /**
         * 1000 × 60 × 60 × 24 = 86,400,000 ms, one day. It fits in Int and widens to Long when
         * subtracted.
         */
        const val EXPIRED_TIME_MILLISECONDS = 1000 * 60 * 60 * 24
    }
}
