/*
 * Asks for the notification permission only until one request has completed, then returns GRANTED
 * without asking again.
 */
package com.zenvitec.buzzscreen.sdk.permission.notification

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
    fun requestPostNotificationPermissionIfNeeded(): Single<GrantStatus> {
        return if (postNotificationPreferenceStore.getIsRequested()) {
            Single.just(GrantStatus.GRANTED)
        } else {
            buzzPermission.requestNotificationPermissionIfNeeded(context)
                .doOnSuccess {
                    // The flag is set whatever status the request returns, but an error leaves it
                    // unset so the next call asks again.
                    postNotificationPreferenceStore.setIsRequested()
                }
        }
    }
}
