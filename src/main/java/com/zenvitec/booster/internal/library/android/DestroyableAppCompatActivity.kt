/*
 * Closes SDK screens on three signals: a destroy request from BuzzBooster's stream whose tag set
 * is empty or names this screen, a finish broadcast from another screen of the same campaign, and
 * a return to the screen when no user is logged in. onCreate subscribes and registers the
 * receiver, and onDestroy undoes both, so the two must stay paired. showToolbarPage builds a
 * toolbar over a fragment container, and the container's id survives recreation through the saved
 * state.
 */
package com.zenvitec.booster.internal.library.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource
import com.zenvitec.booster.internal.library.ui.CampaignToolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Base of the SDK's screens. Each one closes itself when the SDK asks its screens to go away (the
 * user logged out or changed), and a campaign screen closes when a newer screen of the same
 * campaign announces itself with the "BUZZ_BOOSTER_FINISH_ACTIVITY" broadcast.
 */
abstract class DestroyableAppCompatActivity : AppCompatActivity() {

    /** Set by the screen's members injector; absent while no user is logged in. */
    @Inject
    lateinit var localUserDataSource: LocalUserDataSource

    /**
     * Subscription made in onCreate, kept so onDestroy can dispose it and stop requests from
     * reaching a finished screen.
     */
    private var destroySubscription: Disposable? = null

    /** Id of the fragment container laid out by [showToolbarPage], kept across recreation. */
    private var containerId = View.NO_ID

    /** Lays the screen out as the SDK's toolbar (its title; its icon closes) over [fragment], added once under [tag]. */
    protected fun showToolbarPage(titleResId: Int, tag: String, fragment: () -> Fragment) {
        val toolbar = CampaignToolbar(this).apply {
            setTitle(titleResId)
            setIconOnClickListener { finish() }
        }
        // Reuses the id restored in onCreate. After recreation the fragment manager puts the
        // restored fragment back into a view with its old container id, and a new id would leave
        // that fragment without a container.
        if (containerId == View.NO_ID) {
            containerId = View.generateViewId()
        }
        val container = FrameLayout(this).apply { id = containerId }
        setContentView(
            LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(toolbar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            },
        )
        // After recreation a fragment under this tag already exists. The factory therefore runs
        // only on first creation, and the restored fragment keeps its state.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction().replace(container.id, fragment(), tag).commit()
        }
    }

    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without a campaign id is ignored.
            val campaignId = intent.getStringExtra(EXTRA_CAMPAIGN_ID) ?: return
            val senderHash = intent.getIntExtra(EXTRA_BROADCASTING_ACTIVITY_HASH, 0)
            // Only a CampaignActivity has an id here. Any other screen gets null, which never
            // equals the non-null campaignId, so it stays open.
            val ownCampaignId = (this@DestroyableAppCompatActivity as? CampaignActivity)?.buzzBoosterCampaignId
            // The sender's own hashCode travels in the broadcast, so the sender does not close
            // itself. When the hash extra is missing, the value is 0.
            if (senderHash != this@DestroyableAppCompatActivity.hashCode() && ownCampaignId == campaignId) {
                finish()
            }
        }
    }

    abstract fun getBuzzBoosterActivityTag(): BuzzBoosterActivityTag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on first creation, which gives NO_ID, so showToolbarPage makes a fresh id.
        containerId = savedInstanceState?.getInt(STATE_CONTAINER_ID, View.NO_ID) ?: View.NO_ID
        // Each request carries a set of tags. An empty set closes every screen; otherwise only
        // screens whose tag is in the set close. Results are handled on the main thread, and the
        // error handler does nothing.
        destroySubscription = BuzzBooster.activityDestroyRequests
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tags ->
                if (tags.isEmpty() || getBuzzBoosterActivityTag() in tags) {
                    finish()
                }
            }, { })
        val filter = IntentFilter(ACTION_FINISH_ACTIVITY)
        // RECEIVER_NOT_EXPORTED exists from Android 13 (TIRAMISU) and limits the receiver to
        // broadcasts sent from within this app. Older versions take no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(finishReceiver, filter)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by the next onCreate.
        outState.putInt(STATE_CONTAINER_ID, containerId)
    }

    override fun onResume() {
        super.onResume()
        // A screen opened for a user who has since logged out closes on return.
        if (::localUserDataSource.isInitialized && localUserDataSource.getUser() == null) {
            finish()
        }
    }

    override fun onDestroy() {
        destroySubscription?.dispose()
        // Undoes the registration made in onCreate; the receiver holds a reference to this
        // activity.
        unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    companion object {
        const val ACTION_FINISH_ACTIVITY = "BUZZ_BOOSTER_FINISH_ACTIVITY"
        private const val EXTRA_CAMPAIGN_ID = "BUZZ_BOOSTER_CAMPAIGN_ID"
        private const val STATE_CONTAINER_ID = "BUZZ_BOOSTER_CONTAINER_ID"
        private const val EXTRA_BROADCASTING_ACTIVITY_HASH = "BUZZ_BOOSTER_BROADCASTING_ACTIVITY_HASH"
    }
}
