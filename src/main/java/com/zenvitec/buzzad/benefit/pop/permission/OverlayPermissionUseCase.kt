/*
 * Checks for the overlay permission and asks for it. The plain request opens the system screen for
 * a result. The dialog path explains the request first, tracks the dialog being shown and each
 * button press, and only opens the system screen on OK.
 */
package com.zenvitec.buzzad.benefit.pop.permission

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.zenvitec.buzzad.benefit.pop.PopOverlayPermissionConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import overlay.OverlayPermissionIntents

/**
 * The overlay permission the pop icon needs: whether it is granted, and asking for it (straight
 * to the settings screen, or after a dialog whose answers are tracked).
 */
internal class OverlayPermissionUseCase(
    private val eventTracker: PopEventTracker,
) {
    /**
     * The result comes back to the activity's onActivityResult under requestCode; nothing starts
     * when the permission is already held.
     */
    fun requestPermissionIfNeeded(activity: Activity, requestCode: Int) {
        if (!hasPermission(activity)) {
            @Suppress("DEPRECATION")
            activity.startActivityForResult(OverlayPermissionIntents.createIntentToRequestOverlayPermission(activity), requestCode)
        }
    }

    fun requestPermissionWithDialog(activity: Activity, config: PopOverlayPermissionConfig) {
        // When the permission is already held, no dialog is shown and no event is tracked.
        if (hasPermission(activity)) {
            return
        }
        eventTracker.trackEvent(PopEventTracker.EventType.DIALOG_SHOW, PopEventTracker.EventName.OVERLAY_PERMISSION)
        AlertDialog.Builder(activity)
            .setTitle(config.title ?: activity.getString(R.string.buzz_pop_permission_title))
            .setMessage(config.message ?: activity.getString(R.string.buzz_pop_permission_message))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                eventTracker.trackEvent(PopEventTracker.EventType.DIALOG_CLICK, PopEventTracker.EventName.OVERLAY_PERMISSION_OK)
                // OK goes through the same check again, so nothing opens if the permission was
                // granted while the dialog was up.
                requestPermissionIfNeeded(activity, config.requestCode)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                eventTracker.trackEvent(PopEventTracker.EventType.DIALOG_CLICK, PopEventTracker.EventName.OVERLAY_PERMISSION_CANCEL)
            }
            .show()
    }

    companion object {
        /**
         * Below Android 6.0 overlays need no runtime grant, so the check always passes there.
         */
        @JvmStatic
        fun hasPermission(context: Context): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }
}
