/*
 * Forwards an event name to the injected EventRepository and delivers the resulting completion or
 * error on the IO scheduler.
 */
package com.zenvitec.buzzscreen.sdk.tracker.domain

import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import javax.inject.Inject

class SendSimpleEventUseCase @Inject constructor(
    private val eventRepository: EventRepository
) {
    fun execute(eventName: String): Completable {
        return eventRepository.sendSimpleEvent(eventName).observeOn(Schedulers.io())
    }
}
