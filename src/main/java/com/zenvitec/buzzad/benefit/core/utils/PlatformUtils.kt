/*
 * Asks ActivityManager for every running service and matches class names exactly, so the caller
 * must pass the fully qualified name; if there is no ActivityManager, the answer is false.
 */
package com.zenvitec.buzzad.benefit.core.utils

import android.app.ActivityManager
import android.content.Context

object PlatformUtils {
    /** True when a service of this class name runs in this app's processes. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context, serviceClassName: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClassName }
    }
}
