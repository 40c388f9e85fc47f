/*
 * Asks BuzzPermission for the notification permission and, after a non-required request ends,
 * marks it requested in PostNotificationPreferenceStore. Later non-required calls then skip the
 * request, while required ones always reach BuzzPermission.
 */
package com.zenvitec.buzzad.benefit.permission.notification

import android.content.Context
import io.reactivex.Single
import com.zenvitec.permission.BuzzPermission
import com.zenvitec.permission.GrantStatus
import javax.inject.Inject

internal class PostNotificationPermissionHelper @Inject constructor(
    private val context: Context,
    private val postNotificationPreferenceStore: PostNotificationPreferenceStore,
    private val buzzPermission: BuzzPermission,
) {
    fun requestPostNotificationPermissionIfNeeded(isRequired: Boolean): Single<GrantStatus> {
        // After a recorded request, non-required calls emit GRANTED without asking BuzzPermission.
        return if (postNotificationPreferenceStore.getIsRequested() && !isRequired) {
            Single.just(GrantStatus.GRANTED)
        } else {
            buzzPermission.requestNotificationPermissionIfNeeded(context)
                .doFinally {
                    recordRequestResult(isRequired = isRequired)
                }
        }
    }

    fun startAppSettings(): Single<GrantStatus> {
        return buzzPermission.startSettingsActivityForNotification(context)
    }

    private fun recordRequestResult(isRequired: Boolean) {
        if (!isRequired) {
            postNotificationPreferenceStore.setIsRequested()
        }
    }
}
