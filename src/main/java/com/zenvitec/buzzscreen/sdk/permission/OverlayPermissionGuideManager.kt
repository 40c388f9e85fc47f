/*
 * Shows the dialog that guides the user to the overlay permission settings and reports their
 * choice through Listener. The view comes from OverlayPermissionGuideDialogViewBuilder. The
 * positive button hands off to OverlayPermissionSettingsMonitor and tracks the click, while the
 * negative button and cancelling both end in onCancel. Each showing and each positive click is
 * logged with a forced flag equal to mandatory.
 */
package com.zenvitec.buzzscreen.sdk.permission

import android.app.Activity
import android.app.AlertDialog
import android.widget.TextView
import com.zenvitec.buzzscreen.sdk.CoreLockerActivity
import com.zenvitec.buzzscreen.sdk.R
import com.zenvitec.buzzscreen.sdk.tracker.EventType
import com.zenvitec.buzzscreen.sdk.tracker.LockerEventTracker

class OverlayPermissionGuideManager(
    private val overlayPermissionSettingsMonitor: OverlayPermissionSettingsMonitor,
    private val overlayPermissionHelper: OverlayPermissionHelper,
    private val viewBuilder: OverlayPermissionGuideDialogViewBuilder = OverlayPermissionGuideDialogViewBuilder()
) {
    fun showGuideDialogIfNeeded(
        activity: Activity,
        mandatory: Boolean,
        cancelable: Boolean = true,
        requestCode: Int = 0,
        listener: Listener? = null
    ) {
        // When the permission is not needed or the activity is finishing, nothing is shown and the
        // listener is never called.
        if (!overlayPermissionHelper.needOverlayPermission() || activity.isFinishing) {
            return
        }

        // Only a mandatory guide over a CoreLockerActivity labels the negative button as closing
        // the lock screen.
        val negativeButtonResId = if (mandatory && activity is CoreLockerActivity) {
            R.string.buzzscreen_overlay_permission_close_lockscreen_button
        } else {
            R.string.buzzscreen_overlay_permission_dialog_negative_button
        }

        val dialogView = viewBuilder.build(activity)
        val dialog = AlertDialog.Builder(activity, R.style.Theme_Zenvitec_BuzzScreenOverlayPermissionDialog)
            .setView(dialogView)
            .setCancelable(cancelable)
            .setOnCancelListener { listener?.onCancel() }
            .create()

        val positiveButton = dialogView.findViewById<TextView>(R.id.positiveButton)
        val negativeButton = dialogView.findViewById<TextView>(R.id.negativeButton)
        // dismiss does not fire the cancel listener, so each button notifies the listener itself
        // before closing the dialog.
        positiveButton?.setOnClickListener {
            overlayPermissionSettingsMonitor.openOverlayPermissionSettings(activity, requestCode)
            LockerEventTracker.trackEvent(
                EventType.OVERLAY_PERMISSION_GUIDE,
                "ok_clicked_in_app",
                buildTrackingParams(mandatory)
            )
            listener?.onContinue()
            dialog.dismiss()
        }
        negativeButton?.setText(negativeButtonResId)
        negativeButton?.setOnClickListener {
            listener?.onCancel()
            dialog.dismiss()
        }

        dialog.show()
        LockerEventTracker.trackEvent(
            EventType.OVERLAY_PERMISSION_GUIDE,
            "shown_in_app",
            buildTrackingParams(mandatory)
        )
    }

    private fun buildTrackingParams(forced: Boolean): Map<String, Any> {
        return mapOf("forced" to forced)
    }

    interface Listener {
        fun onContinue()
        fun onCancel()
    }
}
