/*
 * Hosts BenefitHubFragment: onCreate reads the feed config, entry point and optional deep link
 * from the launching intent, then adds the fragment once. A missing feed config ends the activity;
 * the other extras tolerate absence. The compat helpers pick typed or deprecated Intent getters by
 * SDK level.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog

import java.io.Serializable

class BenefitHubActivity : AppCompatActivity() {
    /**
     * API 33 added the class-typed getter; older levels use the deprecated untyped one, whose
     * result is inferred as T.
     */
    private inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            getParcelableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra(key)
        }

    /**
     * Below API 33 the untyped result is cast to the reified T, so an extra of another type throws
     * ClassCastException instead of yielding null.
     */
    private inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            getSerializableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializableExtra(key) as T?
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.zenvitec_feed_activity_benefit_hub)

        val feedConfig =
            intent.getSerializableExtraCompat<FeedConfig>("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_FEED_CONFIG")

        // Without FeedConfig the fragment cannot be built, so finish plus return skips the rest of
        // onCreate.
        if (feedConfig == null) {
            BuzzLog.e(TAG, "FeedConfig is null. BenefitHubActivity is finished.")
            finish()
            return
        }

        // An absent entry point becomes an UNKNOWN-type EntryPoint, so the fragment always
        // receives a non-null one.
        val entryPoint = intent.getParcelableExtraCompat<EntryPoint>("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_ENTRY_POINT")
            ?: EntryPoint(EntryPoint.Type.UNKNOWN)

        val deepLink: Uri? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(
                "com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_DEEPLINK",
                Uri::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_DEEPLINK")
        }

        // On recreation the fragment manager restores the earlier fragment, so adding again would
        // stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = BenefitHubFragment.getInstance(
                feedConfig,
                entryPoint,
                deepLink
            )

            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragmentContainer, fragment)
                commit()
            }
        }
    }

    companion object {
        private const val TAG = "BenefitHubActivity"
    }
}
