/*
 * Inflates the overlay permission guide dialog's layout and fills in its title, allow-permission
 * line and main message, inserting the app name into the message. The guide manager wraps the
 * returned view in its own AlertDialog and wires the buttons.
 */
package com.zenvitec.buzzscreen.sdk.permission

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.TextView
import com.zenvitec.buzzcore.utils.AppUtils
import com.zenvitec.buzzscreen.sdk.R

class OverlayPermissionGuideDialogViewBuilder {
    fun build(activity: Activity): View {
        val dialogView =
            activity.layoutInflater.inflate(R.layout.bz_view_bs_overlay_permission_dialog, null)

        val titleTextView = dialogView.findViewById<TextView>(R.id.textTitle)
        val allowPermissionTextView = dialogView.findViewById<TextView>(R.id.textMessageAllowPermission)
        val messageTextView = dialogView.findViewById<TextView>(R.id.textMessage)

        allowPermissionTextView.setText(R.string.buzzscreen_overlay_permission_dialog_message_allow_permission)

        val appName = AppUtils.getApplicationName(activity)
        val title = activity.getString(R.string.buzzscreen_overlay_permission_dialog_title)
        // Android 11 (API 30) and above get a separate message string; an API 29 device, for
        // example, gets the plain message.
        val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.getString(R.string.buzzscreen_overlay_permission_dialog_message_above11version, appName)
        } else {
            activity.getString(R.string.buzzscreen_overlay_permission_dialog_message, appName)
        }

        titleTextView.text = title
        messageTextView.text = message

        return dialogView
    }
}
