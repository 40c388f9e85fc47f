/*
 * Requests Android runtime permissions and reports each outcome through an Rx Single. Permissions
 * that need no request are marked GRANTED at once. The rest are shown through PermissionActivity
 * or PermissionForwardSettingsActivity, and their results come from the first
 * PermissionCompleteEvent posted on RxBus. Both public methods apply this to POST_NOTIFICATIONS
 * and reduce the result to its GrantStatus.
 */
package com.zenvitec.permission

import android.Manifest
import android.content.Context
import io.reactivex.Single
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.permission.internal.PermissionActivity
import com.zenvitec.permission.internal.PermissionForwardSettingsActivity
import com.zenvitec.permission.internal.PermissionMapper
import com.zenvitec.permission.internal.data.model.Permission
import com.zenvitec.permission.internal.eventbus.PermissionCompleteEvent

class BuzzPermission {
    private val permissionMapper = PermissionMapper()

    /**
     * With one permission the merged list holds at most one entry, so its first entry is that
     * permission's result; an empty list is reported as DENIED.
     */
    private fun requestPermission(context: Context, manifestPermission: String): Single<PermissionResult> {
        return requestPermissionList(context, listOf(manifestPermission))
            .flatMap { Single.just(it.firstOrNull() ?: PermissionResult(manifestPermission, GrantStatus.DENIED)) }
    }

    /**
     * Sorts the mapped permissions: those that still need a request are collected for the
     * activity, and the others are recorded as GRANTED right away.
     */
    private fun requestPermissionList(context: Context, manifestPermissionList: List<String>): Single<List<PermissionResult>> {
        val permissionList = mutableListOf<Permission>()
        val permissionResultList = mutableListOf<PermissionResult>()

        permissionMapper.map(manifestPermissionList).forEach { permission ->
            if (permission.isNeedToRequestPermission(context)) {
                permissionList.add(permission)
            } else {
                permissionResultList.add(PermissionResult(permission.getManifestPermission(), GrantStatus.GRANTED))
            }
        }
        return resolvePermissions(context, permissionList, permissionResultList)
    }

    private fun resolvePermissions(context: Context, permissionList: List<Permission>, permissionResultList: List<PermissionResult>): Single<List<PermissionResult>> {
        // With nothing to ask, no activity starts and the pre-granted results return at once, so
        // empty input gives an empty list.
        if (permissionList.isEmpty()) {
            return Single.just(permissionResultList)
        }

        context.startActivity(PermissionActivity.getIntent(context, permissionList.map { it.getManifestPermission() }.toTypedArray()))

        // Results from the first completion event are joined with the pre-granted ones, asked
        // results first. For example, one asked permission and one already granted give a
        // two-entry list.
        return RxBus.register(PermissionCompleteEvent::class.java)
            .map { it.permissionResultList + permissionResultList }
            .firstOrError()
    }

    private fun requestOrGrant(context: Context, manifestPermission: String): Single<PermissionResult> {
        // The settings screen opens only when the mapper reports that a request is needed.
        return if (permissionMapper.map(manifestPermission).isNeedToRequestPermission(context)) {
            requestPermissionViaSettings(context, manifestPermission)
        } else {
            Single.just(PermissionResult(manifestPermission, GrantStatus.GRANTED))
        }
    }

    private fun requestPermissionViaSettings(context: Context, manifestPermission: String): Single<PermissionResult> {
        context.startActivity(
            PermissionForwardSettingsActivity.getIntent(context, manifestPermission)
        )

        // Takes the event's first result. If the event's list is empty, first() throws and the
        // Single fails.
        return RxBus.register(PermissionCompleteEvent::class.java)
            .map { it.permissionResultList.first() }
            .firstOrError()
    }

    /**
     * Asks through PermissionActivity when needed.
     */
    fun requestNotificationPermissionIfNeeded(context: Context): Single<GrantStatus> =
        requestPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            .flatMap { Single.just(it.grantStatus) }

    /**
     * Asks for the same permission, but through PermissionForwardSettingsActivity.
     */
    fun startSettingsActivityForNotification(context: Context): Single<GrantStatus> =
        requestOrGrant(context, Manifest.permission.POST_NOTIFICATIONS)
            .flatMap { Single.just(it.grantStatus) }
}
