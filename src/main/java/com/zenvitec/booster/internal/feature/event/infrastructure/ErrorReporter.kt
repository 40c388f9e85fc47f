/*
 * Error callback for directly sent events: reports the throwable to SentryLight at error level,
 * then hands it to the repository's error handler.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.library.sentrylight.SentryLight
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryEventLevel

internal class ErrorReporter(private val eventRepositoryImpl: EventRepositoryImpl) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        SentryLight.captureEvent(throwable, SentryEventLevel.ERROR)
        eventRepositoryImpl.eventProcessorOnErrorHandler(throwable)
    }
}
