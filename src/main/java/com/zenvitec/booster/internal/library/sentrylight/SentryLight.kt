/*
 * Reports a throwable at a chosen severity. It is written to the error log, then wrapped in a
 * SentryEvent tagged sdk=BuzzBooster and passed to Sentry.
 */
package com.zenvitec.booster.internal.library.sentrylight

import com.zenvitec.booster.internal.library.logger.BuzzLog
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryEventLevel
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel

/**
 * A light error reporter: each event is logged and handed to Sentry's current hub, which sends it
 * only when the host app has initialized Sentry (otherwise the hub is a no-op).
 */
internal object SentryLight {
    private const val TAG = "SentryLight"

    @JvmStatic
    fun captureEvent(throwable: Throwable, level: SentryEventLevel) {
        BuzzLog.e(TAG, "captureEvent(${level.value})", throwable)
        val event = SentryEvent(throwable).apply {
            // Maps levels by constant name, so each SentryEventLevel needs a name that SentryLevel
            // also has; an unknown name throws IllegalArgumentException.
            this.level = SentryLevel.valueOf(level.name)
            setTag("sdk", "BuzzBooster")
        }
        Sentry.captureEvent(event)
    }
}
