/*
 * Gates the notification permission request by Android version.
 */
package com.zenvitec.permission.internal.data.model

import android.Manifest
import android.content.Context
import android.os.Build

/** POST_NOTIFICATIONS, a runtime permission only from Android 13 on; before that notifications need no request. */
internal class PostNotificationPermission : Permission() {
    override fun getManifestPermission(): String = Manifest.permission.POST_NOTIFICATIONS

    /**
     * Below API 33 this is false without consulting the base check, so no request is made. From 33
     * on, the inherited logic decides.
     */
    override fun isNeedToRequestPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && super.isNeedToRequestPermission(context)
}
