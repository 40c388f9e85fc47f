/*
 * Turns manifest permission strings into Permission models. POST_NOTIFICATIONS gets its own
 * PostNotificationPermission type, and every other string becomes a RuntimePermission wrapping it.
 * The list overload keeps input order and duplicates.
 */
package com.zenvitec.permission.internal

import android.Manifest
import com.zenvitec.permission.internal.data.model.Permission
import com.zenvitec.permission.internal.data.model.PostNotificationPermission
import com.zenvitec.permission.internal.data.model.RuntimePermission

internal class PermissionMapper {
    fun map(permission: String): Permission {
        return when {
            permission == Manifest.permission.POST_NOTIFICATIONS -> PostNotificationPermission()
            else -> RuntimePermission(permission)
        }
    }

    fun map(permissionList: List<String>): List<Permission> {
        return permissionList.map { map(it) }
    }
}
