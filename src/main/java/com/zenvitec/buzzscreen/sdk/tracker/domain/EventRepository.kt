/*
 * Contract for reporting a named event, finishing as a Completable.
 */
package com.zenvitec.buzzscreen.sdk.tracker.domain

import io.reactivex.Completable

interface EventRepository {
    fun sendSimpleEvent(eventName: String): Completable
}
