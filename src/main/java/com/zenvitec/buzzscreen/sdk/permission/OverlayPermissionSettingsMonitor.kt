/*
 * Opens the system overlay permission screen for this app's package and registers an
 * OverlaySettingsMonitor, built from the activity, its class and the request code, with the
 * SettingsMonitorManager. OverlayPermissionDummyActivity matches returned intents against that
 * same request code.
 */
package com.zenvitec.buzzscreen.sdk.permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zenvitec.lib.buzzsettingsmonitor.OverlaySettingsMonitor
import com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitorManager

class OverlayPermissionSettingsMonitor(private val settingsMonitorManager: SettingsMonitorManager) {

    fun openOverlayPermissionSettings(activity: Activity, requestCode: Int = 0) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        settingsMonitorManager.openSettingsActivity(
            OverlaySettingsMonitor(activity, activity.javaClass, requestCode),
            activity,
            intent
        )
    }

}
