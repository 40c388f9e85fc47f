/*
 * Reports errors through the global Sentry instance rather than a BuzzErrorTracker hub, as "tag:
 * message".
 */
package com.zenvitec.lib.errortracker

import io.sentry.Sentry

object BuzzRemoteLog {

    class UnknownError(tag: String, message: String) : Exception("$tag: $message")

    fun sendUnknownError(unknownError: UnknownError) {
        Sentry.captureException(unknownError)
    }
}
