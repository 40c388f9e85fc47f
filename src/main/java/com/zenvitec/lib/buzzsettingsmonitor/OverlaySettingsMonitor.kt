package com.zenvitec.lib.buzzsettingsmonitor

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings

class OverlaySettingsMonitor(
        activity: Activity,
        postActivityClass: Class<out Activity>,
        requestCode: Int = 0
) : SettingsMonitor(activity, postActivityClass, requestCode) {
    /**
     * Settings.canDrawOverlays exists only from API 23. TargetApi silences lint but adds no
     * runtime guard, so below API 23, where the permission is granted at install, the version check
     * answers true.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun hasRuntimePermissionToDrawOverlay(context: Context): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun hasSet(activity: Activity): Boolean {
        return hasRuntimePermissionToDrawOverlay(activity)
    }
}
