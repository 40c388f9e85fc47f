/*
 * Decides whether the overlay permission must be requested. Below API 23 it counts as granted, and
 * it is only needed on API 29 and above when canDrawOverlays is false.
 */
package com.zenvitec.buzzscreen.sdk.permission

import android.content.Context
import android.os.Build
import android.provider.Settings
import javax.inject.Inject

class OverlayPermissionHelper @Inject constructor(private val context: Context) {

    fun hasOverlayPermission(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }

    fun needOverlayPermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !hasOverlayPermission()
    }

}
