package com.zenvitec.booster.internal.feature.event.domain

import javax.inject.Inject

/** Use case that hands one event to the sending service. */
class SendEvent @Inject constructor(
    private val sendEventService: SendEventService,
) {
    operator fun invoke(event: Event) {
        sendEventService.sendEvent(event)
    }
}
