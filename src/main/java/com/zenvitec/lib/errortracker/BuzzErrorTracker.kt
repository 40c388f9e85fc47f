/*
 * Creates an error tracker with its own Sentry hub, kept apart from the global Sentry instance. If
 * no global hub exists yet, the global SDK is initialized with the configurator's init settings. A
 * private Hub is then built from the configurator's options, which carry the real DSN, and each
 * integration in those options is registered against that hub. Tags added later reach only the
 * private hub's scope.
 */
package com.zenvitec.lib.errortracker

import android.content.Context
import io.sentry.Hub
import io.sentry.IHub
import io.sentry.NoOpLogger
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.Scope
import io.sentry.NoOpHub

class BuzzErrorTracker(context: Context, dsn: String) {
    companion object {
        @JvmStatic
        fun init(context: Context, sentryDSN: String): BuzzErrorTracker {
            return BuzzErrorTracker(context, sentryDSN)
        }
    }

    private val hub: IHub

    init {
        // Passing the no-op logger replaces the configurator's default AndroidLogger, so options
        // built here log nothing.
        val connection = NoOpLogger.getInstance()
        val optionsConfiguration =
            BuzzSentryOptionsConfigurator(context = context, dsn = dsn, logger = connection)

        // Matching the no-op hub means Sentry is not yet initialized; an existing global setup is
        // left untouched.
        if (Sentry.getCurrentHub() == NoOpHub.getInstance()) {
            SentryAndroid.init(context) { options: SentryAndroidOptions ->
                applyConfiguration(
                    optionsConfiguration,
                    options
                )
            }
        }

        val options = optionsConfiguration.createConfiguredOptions()

        hub = Hub(options)

        // Integrations from the options, such as the cached-envelope sender, are registered on the
        // private hub, not the global one.
        installIntegrations(hub)
    }

    private fun applyConfiguration(
        configurator: BuzzSentryOptionsConfigurator,
        options: SentryAndroidOptions,
    ) {
        configurator.configureForInit(options)
    }

    fun addTag(key: String, value: String) {
        // Tags go on the scope of hub.
        hub.configureScope { setScopeTag(key, value, it) }
    }

    private fun setScopeTag(key: String, value: String, scope: Scope) {
        scope.setTag(key, value)
    }

    private fun installIntegrations(sentryHub: IHub) {
        for (integration in sentryHub.getOptions().getIntegrations()) {
            integration.register(sentryHub, sentryHub.getOptions())
        }
    }
}
