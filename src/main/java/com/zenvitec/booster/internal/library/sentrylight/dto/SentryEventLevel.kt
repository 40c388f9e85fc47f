/*
 * Five severities, each with a lowercase value that is printed when the event is logged.
 */
package com.zenvitec.booster.internal.library.sentrylight.dto

/** Severity of an event reported through SentryLight, in Sentry's level names. */
enum class SentryEventLevel(val value: String) {
    DEBUG("debug"),
    INFO("info"),
    WARNING("warning"),
    ERROR("error"),
    FATAL("fatal"),
}
