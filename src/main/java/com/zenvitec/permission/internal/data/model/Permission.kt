/*
 * Base for the permission models. By default a request counts as needed whenever ContextCompat
 * reports anything other than PERMISSION_GRANTED, and because the check is open, subclasses can
 * replace it.
 */
package com.zenvitec.permission.internal.data.model

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

internal sealed class Permission {
    abstract fun getManifestPermission(): String

    @Suppress("MemberVisibilityCanBePrivate")
    open fun isNeedToRequestPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, getManifestPermission()) != PackageManager.PERMISSION_GRANTED
    }
}
