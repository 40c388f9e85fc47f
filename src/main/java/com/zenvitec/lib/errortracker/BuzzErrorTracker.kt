package com.zenvitec.lib.errortracker

import android.content.Context
import io.sentry.Hub
import io.sentry.IHub
import io.sentry.NoOpLogger
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.s0_2
import io.sentry.w1_2

/**
 * Events go through its own Hub, which has the real DSN, the cache and the event filter.
 */
class BuzzErrorTracker(context: Context, dsn: String) {
    companion object {
        @JvmStatic
        fun init(context: Context, sentryDSN: String): BuzzErrorTracker {
            return BuzzErrorTracker(context, sentryDSN)
        }
    }

    private val hub: IHub

    init {
        val connection = NoOpLogger.getInstance()
        val optionsConfiguration =
            BuzzSentryOptionsConfigurator(context = context, dsn = dsn, logger = connection)

        if (Sentry.n() == w1_2.b()) {
            // This global init gets an empty DSN from configureForInit, so it sends nothing
            // itself.
            SentryAndroid.init(context) { options: SentryAndroidOptions ->
                applyConfiguration(
                    optionsConfiguration,
                    options
                )
            }
        }

        val options = optionsConfiguration.createConfiguredOptions()

        hub = Hub(options)

        // Integrations on the new Hub are registered here, including the cached-envelope sender
        // added in configureCache.
        installIntegrations(hub)
    }

    private fun applyConfiguration(
        configurator: BuzzSentryOptionsConfigurator,
        options: SentryAndroidOptions,
    ) {
        configurator.configureForInit(options)
    }

    fun addTag(key: String, value: String) {
        // Tags go on the global Sentry scope, not on hub.
        Sentry.j { setScopeTag(key, value, it) }
    }

    private fun setScopeTag(key: String, value: String, scope: s0_2) {
        scope.a(key, value)
    }

    private fun installIntegrations(sentryHub: IHub) {
        for (integration in sentryHub.getOptions().getIntegrations()) {
            integration.register(sentryHub, sentryHub.getOptions())
        }
    }
}
