/*
 * Extensions let an Activity show above the system lock screen, keep the screen from turning on,
 * and ask for the keyguard to be dismissed, each picking the newer Activity or KeyguardManager
 * call or an older window flag by SDK level.
 */
package com.zenvitec.buzzscreen.sdk.lockscreen.ext

import android.app.Activity
import android.app.KeyguardManager
import android.os.Build
import android.view.WindowManager

fun Activity.showOverSystemLockScreen() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        setShowWhenLocked(true)
    } else {
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
    }
}

/**
 * Below API 27 nothing happens, since no flag is set.
 */
fun Activity.blockTurningOnScreenWhenLockscreenShows() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        setTurnScreenOn(false)
    }
}

fun Activity.dismissKeyguard() {
    val keyguardManager = getSystemService(Activity.KEYGUARD_SERVICE) as KeyguardManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The empty callback ignores whether dismissal succeeds, fails or is cancelled.
        keyguardManager.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {})
    } else {
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
    }
}
