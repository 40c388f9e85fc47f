/*
 * Checks the beforeSend filter on the Sentry options that BuzzSentryOptionsConfigurator builds. An
 * event passes through unchanged only when one of its exception stack frames has a module under
 * com.zenvitec. All other events, including events with no exceptions, are dropped by returning
 * null.
 */
package com.zenvitec.lib.errortracker

import io.sentry.Hint
import io.sentry.SentryEvent
import io.sentry.protocol.SentryException
import io.sentry.protocol.SentryStackFrame
import io.sentry.protocol.SentryStackTrace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuzzErrorTrackerTest {
    private val dsn = "http://key@127.0.0.1:18931/1"

    /**
     * Builds the smallest event the filter inspects: one exception whose stack trace holds a
     * single frame with the given module.
     */
    private fun eventFrom(module: String) = SentryEvent().apply {
        exceptions = listOf(SentryException().apply {
            stacktrace = SentryStackTrace(listOf(SentryStackFrame().apply { this.module = module }))
        })
    }

    @Test
    fun sendsOnlyExceptionsWithAZenvitecFrame() {
        BuzzErrorTracker.init(RuntimeEnvironment.getApplication(), dsn).addTag("unit", "test")
        val options = BuzzSentryOptionsConfigurator(RuntimeEnvironment.getApplication(), dsn).createConfiguredOptions()
        val beforeSend = options.beforeSend!!

        assertEquals(dsn, options.dsn)
        val ours = eventFrom("com.zenvitec.lib.config.RemoteConfig")
        assertSame(ours, beforeSend.execute(ours, Hint()))
        assertNull(beforeSend.execute(eventFrom("com.example.Other"), Hint()))
        assertNull(beforeSend.execute(SentryEvent(), Hint()))
    }
}
