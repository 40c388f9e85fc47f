/*
 * Opens the benefit hub for a feed config: the one given to the builder, otherwise the SDK's
 * default. show resolves the config, and buildIntent puts the config, entry point and optional
 * deep link into the intent.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubActivity
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog

/**
 * Opens the feed: the benefit hub of a feed unit, by default the app's default feed.
 */
class BuzzAdFeed private constructor(private val feedConfig: FeedConfig?) {

    /** The feed this object opens; null when neither the builder nor the SDK config names one. */
    val resolvedFeedConfig: FeedConfig?
        get() = feedConfig ?: BuzzAdBenefitBase.getInstance().config.feedConfig

    /**
     * Opens the feed with an SDK_API entry point and no deep link.
     */
    fun show(context: Context) = show(context, EntryPoint(EntryPoint.Type.SDK_API), null)

    fun show(context: Context, entryPoint: EntryPoint, deeplink: Uri?) {
        // Read once, so the check and the intent use the same config.
        val config = resolvedFeedConfig
        if (config == null) {
            BuzzLog.e(TAG, "No FeedConfig: set a default feed config in BuzzAdBenefitConfig.")
            return
        }
        // Only reached with a config; when none resolves, an error is logged and nothing starts.
        context.startActivity(buildIntent(context, config, entryPoint, deeplink))
    }

    class Builder {
        private var feedConfig: FeedConfig? = null

        fun feedConfig(feedConfig: FeedConfig) = apply { this.feedConfig = feedConfig }

        fun build() = BuzzAdFeed(feedConfig)
    }

    companion object {
        private const val TAG = "BuzzAdFeed"

        @JvmStatic
        fun buildIntent(context: Context, feedConfig: FeedConfig, entryPoint: EntryPoint, deeplink: Uri?): Intent =
            Intent(context, BenefitHubActivity::class.java).apply {
                putExtra(BenefitHubFragment.EXTRA_FEED_CONFIG, feedConfig)
                putExtra(BenefitHubFragment.EXTRA_ENTRY_POINT, entryPoint)
                deeplink?.let { putExtra(BenefitHubFragment.EXTRA_DEEPLINK, it) }
                // A context that is not an Activity has no task, and starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}
