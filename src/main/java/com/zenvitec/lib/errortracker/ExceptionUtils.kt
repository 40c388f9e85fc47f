package com.zenvitec.lib.errortracker

import io.sentry.SentryEvent
import io.sentry.protocol.SentryException

internal class ExceptionUtils {
    companion object {
        /**
         * A null event, or one with no exceptions, gives false.
         */
        fun isZenvitecEvent(event: SentryEvent?): Boolean {
            return event?.getExceptions().orEmpty().any { isZenvitecException(exception = it) }
        }

        fun isZenvitecException(exception: SentryException): Boolean {
            // True if any frame's module contains "com.zenvitec"; a missing stacktrace counts as no
            // match.
            return exception.getStacktrace()?.getFrames().orEmpty().any {
                it.module?.contains("com.zenvitec") == true
            }
        }
    }
}
