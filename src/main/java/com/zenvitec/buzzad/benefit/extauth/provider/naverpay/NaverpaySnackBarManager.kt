/*
 * Both use cases are queried again on every request, so signing in or out takes effect without a
 * new manager. The manager keeps a reference to the latest Snackbar for the destroy observer. Show
 * and click events go to ExtauthEventTracker with the ad's unit id.
 */
package com.zenvitec.buzzad.benefit.extauth.provider.naverpay

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.material.snackbar.Snackbar
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.extauth.bi.ExtauthEventTracker
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.provider.SnackBarManager
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings

/**
 * For a user signed in with Naverpay, tells after an ad how many points go to the Naverpay point
 * history, with an action that opens that history. The message goes away with its screen.
 */
internal class NaverpaySnackBarManager(
    private val context: Context,
    private val loadExternalAuthCurrentProviderUseCase: LoadExternalAuthCurrentProviderUseCase,
    private val loadExternalAuthAccountIdUseCase: LoadExternalAuthAccountIdUseCase,
) : SnackBarManager {

    private val eventTracker = ExtauthEventTracker()
    /**
     * Replaced on each shown message, so the destroy observer dismisses only the most recent
     * Snackbar.
     */
    private var snackbar: Snackbar? = null
    /**
     * Reacts only to ON_DESTROY. If setLifecycleObserver is never called, the observer never runs
     * and the Snackbar simply times out.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            snackbar?.dismiss()
            snackbar = null
        }
    }

    /**
     * Both checks must hold. A stored provider with a null or empty account id counts as signed
     * out.
     */
    override fun isLoggedIn(): Boolean =
        loadExternalAuthCurrentProviderUseCase.execute() == ExternalAuthProvider.NAVERPAY &&
            !loadExternalAuthAccountIdUseCase.execute().isNullOrEmpty()

    override fun requestPointHistoryMessage(view: View, ad: Ad) {
        if (!isLoggedIn()) {
            return
        }
        // The ad's totalReward fills the string resource's format argument; for example, an ad
        // with totalReward 30 shows 30 in the message.
        val message = context.getString(R.string.buzz_extauth_naverpay_point_history_message, ad.totalReward)
        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            .setAction(R.string.buzz_extauth_naverpay_point_history_action) { openPointHistory(ad) }
            .also { it.show() }
        // A null unit id is logged as an empty string rather than skipped.
        eventTracker.trackPointHistoryMessage(ExtauthEventTracker.EventType.SHOW, ad.unitId ?: "", ExternalAuthProvider.NAVERPAY.key)
    }

    /**
     * Adds the same observer field each time, so destroying any Lifecycle passed in dismisses the
     * current Snackbar.
     */
    override fun setLifecycleObserver(lifecycleObserver: Lifecycle) {
        lifecycleObserver.addObserver(this.lifecycleObserver)
    }

    private fun openPointHistory(ad: Ad) {
        // Logged before the page is opened, so the click is recorded even when no activity can
        // handle the URL.
        eventTracker.trackPointHistoryMessage(ExtauthEventTracker.EventType.CLICK, ad.unitId ?: "", ExternalAuthProvider.NAVERPAY.key)
        val url = ServerUrlSettings.get(ServerDomain.AUTH, POINT_HISTORY_PATH).url
        try {
            // NEW_TASK is required because the context may not be an Activity; without it,
            // startActivity from a non-Activity context throws.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // No browser: the message only goes away.
        }
    }

    companion object {
        private const val POINT_HISTORY_PATH = "/extauth/naverpay/point-history"
    }
}
