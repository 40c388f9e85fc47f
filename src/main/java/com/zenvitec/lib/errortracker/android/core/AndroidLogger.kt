/*
 * Adapts Sentry's logger interface to BuzzLog under the tag "Sentry". Messages with arguments are
 * expanded with String.format before logging. Every call through the throwable overload attaches a
 * throwable, using a RuntimeException when none is given.
 */
package com.zenvitec.lib.errortracker.android.core

import com.zenvitec.lib.BuzzLog
import io.sentry.ILogger
import io.sentry.SentryLevel

internal class AndroidLogger : ILogger {
    /**
     * ERROR has no branch here, so it maps to 3 like DEBUG and any other level.
     */
    private fun levelToPriority(sentryLevel: SentryLevel) = when (sentryLevel) {
        SentryLevel.INFO -> 4
        SentryLevel.WARNING -> 5
        SentryLevel.FATAL -> 7
        else -> 3
    }

    override fun log(level: SentryLevel, message: String, vararg args: Any?) {
        // This overload never attaches a throwable and goes through the numeric priority, not the
        // per-level helpers.
        BuzzLog.log(levelToPriority(level), "Sentry", String.format(message, *args))
    }

    override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
        // Formats first, then hands off to the throwable overload below so the throwable reaches
        // the level-specific call.
        log(level, String.format(message, *args), throwable)
    }

    override fun log(level: SentryLevel, message: String, throwable: Throwable?) {
        // ERROR and FATAL both go to BuzzLog.e, while DEBUG and any other level go to BuzzLog.d.
        when (level) {
            SentryLevel.INFO -> BuzzLog.i(
                "Sentry",
                message,
                throwable ?: RuntimeException("No throwable")
            )
            SentryLevel.WARNING -> BuzzLog.w(
                "Sentry",
                message,
                throwable ?: RuntimeException("No throwable")
            )
            SentryLevel.ERROR -> BuzzLog.e(
                "Sentry",
                message,
                throwable ?: RuntimeException("No throwable")
            )
            SentryLevel.FATAL -> BuzzLog.e(
                "Sentry",
                message,
                throwable ?: RuntimeException("No throwable")
            )
            SentryLevel.DEBUG -> BuzzLog.d(
                "Sentry",
                message,
                throwable ?: RuntimeException("No throwable")
            )
            else -> BuzzLog.d(
                "Sentry",
                message,
                throwable ?: RuntimeException("No throwable")
            )
        }
    }

    override fun isEnabled(level: SentryLevel?): Boolean {
        // Messages are not filtered by Sentry level here.
        return true
    }

    companion object
}
