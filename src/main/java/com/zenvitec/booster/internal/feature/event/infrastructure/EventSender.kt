/*
 * Provides SendEventService by forwarding each event unchanged to the injected EventRepository,
 * which does the storing and delivery.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.booster.internal.feature.event.domain.SendEventService
import javax.inject.Inject

internal class EventSender @Inject constructor(
    private val eventRepository: EventRepository
) : SendEventService {
    override fun sendEvent(event: Event) {
        eventRepository.sendEvent(event)
    }
}
