/*
 * Waits for a session-ready broadcast and then starts loading the pop remote config for one unit.
 * register hands the inner receiver and the user profile to SessionEventBroadcastManager. When the
 * broadcast arrives, the receiver checks for an auth token, calls PopRemoteConfig.init with the
 * unit id, and unregisters itself.
 */
package com.zenvitec.buzzad.benefit.pop.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager
import com.zenvitec.lib.BuzzLog

internal class BuzzAdPopSessionReadyReceiver(
    val context: Context,
    val unitId: String,
    val userProfile: UserProfile,
) {
    val TAG = "PopSessionReadyReceiver"

    private val sessionReadyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            BuzzLog.d(TAG, "Session is Ready. initPopRemoteConfig.")
            initPopRemoteConfigIfReady()
            // Unregistering after the first broadcast means init is requested at most once. It
            // also happens when the token check failed, so this receiver never retries.
            SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(this)
        }
    }

    private fun initPopRemoteConfigIfReady() {
        if (BuzzAdBenefitBase.getInstance().core.authManager.authToken != null) {
            BuzzLog.d(TAG, "initPopRemoteConfig: session is ready. Updating popRemoteConfig requested.")
            PopRemoteConfig.getInstance().init(unitId)
        } else {
            BuzzLog.e(TAG, "Session is not ready.")
        }
    }

    fun register() {
        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(
            context,
            sessionReadyReceiver,
            userProfile,
        )
    }
}
