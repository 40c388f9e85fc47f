/*
 * Reacts to screen-off and screen-on broadcasts by notifying BuzzLocker. On screen off it also
 * asks BuzzLocker to show the locker, unless a call or a listed voicemail app is detected. Call
 * state comes from TelephonyManager when CompatibilityUtils allows reading it, and otherwise from
 * the audio mode.
 */
package com.zenvitec.locker

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.telephony.TelephonyManager
import com.zenvitec.buzzcore.utils.CompatibilityUtils
import com.zenvitec.lib.BuzzLog

internal class ScreenIntentHandler {

    fun handleIntent(context: Context, intent: Intent?) {
        if (intent == null) {
            return
        }
        // Evaluated for every non-null intent before the action is checked; actions other than the
        // two screen ones are ignored.
        val shouldShowLocker = !isInCall(context) && !isVoiceMailAppRunning(context)
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> {
                BuzzLog.d(TAG, "onReceive ACTION_SCREEN_OFF")
                // onScreenOff runs before showLocker and runs even during a call; only the show
                // step is skipped.
                BuzzLocker.getInstance().onScreenOff()
                if (shouldShowLocker) {
                    BuzzLocker.getInstance().showLocker(false)
                }
            }
            Intent.ACTION_SCREEN_ON -> {
                BuzzLog.d(TAG, "onReceive ACTION_SCREEN_ON")
                BuzzLocker.getInstance().onScreenOn()
            }
        }
    }

    private fun isInCall(context: Context): Boolean {
        if (CompatibilityUtils.canCheckCallState(context)) {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Ringing and off-hook count as in a call; idle and any other state do not.
            return when (telephonyManager.callState) {
                TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK -> true
                TelephonyManager.CALL_STATE_IDLE -> false
                else -> false
            }
        } else {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // In the fallback, the call-screening, ringtone, in-call and in-communication audio
            // modes count as a call.
            return when (audioManager.mode) {
                AudioManager.MODE_CALL_SCREENING, AudioManager.MODE_RINGTONE, AudioManager.MODE_IN_CALL, AudioManager.MODE_IN_COMMUNICATION -> true
                else -> false
            }
        }
    }

    private fun isVoiceMailAppRunning(context: Context): Boolean {
        val manager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list counts as no voicemail app running.
        val processes: List<ActivityManager.RunningAppProcessInfo>? = manager.getRunningAppProcesses()
        if (processes != null) {
            for (process in processes) {
                for (packageName in vvmApps) {
                    // The match is by substring and returns on the first hit, so "com.samsung.vvm"
                    // also matches a process named "com.samsung.vvm:service".
                    if (process.processName.contains(packageName)) {
                        BuzzLog.d(TAG, "VoiceMailh is Running: $packageName")
                        return true
                    }
                }
            }
        }
        return false
    }

    companion object {

        val TAG: String = ScreenIntentHandler::class.java.name
        /**
         * Package names are checked against running process names; their order does not matter,
         * because any match returns true.
         */
        val vvmApps = arrayOf(
                "be.basecompany.vvm.base", "be.basecompany.vvm.jim",
                "com.asus.vvm", "com.att.mobile.android.vvm",
                "com.comcast.modesto.vvm.client", "com.cspire.vvm",
                "com.cubeio.vvm.telmore", "com.cubeio.vvm.yousee",
                "com.eastlink.vvm", "com.fido.vvm",
                "com.freedompop.vvm", "com.htc.vvm",
                "com.lge.vvm", "com.metropcs.service.vvm",
                "com.metropcs.vvm", "com.mizmowireless.vvm",
                "com.motorola.vvm", "com.motorola.vzw.vvm",
                "com.moviuscorp.bluegrasscellularvvm", "com.moviuscorp.cellcomvvm.com",
                "com.moviuscorp.cricketvvm", "com.moviuscorp.nextechvvm",
                "com.moviuscorp.nextechwirelessvvm", "com.moviuscorp.siwirelessvvm",
                "com.northwestcell.vvm", "com.orange.vvm",
                "com.rogers.vvm", "com.samsung.vvm",
                "com.silentcom.a1vvm", "com.silentcom.moviusvvm",
                "com.silentcom.vvm", "com.tmobile.vvm.application",
                "com.ureach.android.cimvvm.gta", "com.ureach.android.cimvvm.nteract",
                "com.vna.service.vvm", "com.vvmedia.app.nyv",
                "com.vzw.vvm.androidclient", "com.youmail.android.vvm"
        )
    }
}
