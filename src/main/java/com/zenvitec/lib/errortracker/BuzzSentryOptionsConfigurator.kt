package com.zenvitec.lib.errortracker

import android.content.Context
import com.zenvitec.lib.errortracker.android.core.AndroidLogger
import io.sentry.ExternalOptions
import io.sentry.Hint
import io.sentry.ILogger
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.SendFireAndForgetEnvelopeSender
import io.sentry.cache.EnvelopeCache
import io.sentry.config.PropertiesProviderFactory
import java.io.File

/**
 * Builds the SentryOptions used by the error tracker and adjusts the options of the global Sentry init.
 */
class BuzzSentryOptionsConfigurator(
    private val context: Context,
    private val dsn: String,
    private val logger: ILogger = AndroidLogger(),
) {
    // Only events with a stack frame from this SDK's own package are sent.
    private fun filterZenvitecEvent(event: SentryEvent, hint: Hint): SentryEvent? =
        if (ExceptionUtils.isZenvitecEvent(event = event)) event else null

    private fun configureBeforeSend(options: SentryOptions) {
        // Returning null drops the event, so only events passing isZenvitecEvent are sent.
        options.setBeforeSend { event, hint -> filterZenvitecEvent(event = event, hint = hint) }
    }

    // An empty DSN keeps the global Sentry instance from sending events.
    fun configureForInit(options: SentryOptions) {
        options.setDsn("")
    }

    /**
     * Cache and beforeSend are set first; merge then lays the DSN and uncaught-exception handler
     * over them.
     */
    fun createConfiguredOptions(): SentryOptions {
        val options = SentryOptions()
        options.setLogger(logger)
        configureCache(context = context, options = options)
        configureBeforeSend(options = options)

        // External properties are read first, then the DSN and the handler flag are forced over
        // them.
        val builtInOptions = ExternalOptions.from(PropertiesProviderFactory.create(), logger)
        builtInOptions.setDsn(dsn)
        builtInOptions.setEnableUncaughtExceptionHandler(true)

        options.merge(builtInOptions)

        return options
    }

    private fun configureCache(context: Context, options: SentryOptions) {
        options.cacheDirPath = File(context.cacheDir, "buzzsentry").absolutePath
        // With no cache path, no disk cache is set and events are not stored on disk.
        if (!cacheDirOf(options = options).isNullOrEmpty()) {
            // mkdirs does nothing when the directory already exists.
            File(cacheDirOf(options = options).orEmpty()).mkdirs()
            options.setEnvelopeDiskCache(EnvelopeCache.create(options))
        }
        // Added whatever the cache path is; the path is passed through a lambda, so it is read
        // when called.
        options.addIntegration(
            SendCachedEnvelopeFireAndForgetIntegration(
                SendFireAndForgetEnvelopeSender { cacheDirOf(options = options) }
            )
        )
    }

    private fun cacheDirOf(options: SentryOptions): String? = options.cacheDirPath

    companion object
}
