/*
 * Keeps one boolean in PreferenceStore that records whether notification permission was requested;
 * it reads false until setIsRequested stores true.
 */
package com.zenvitec.buzzscreen.sdk.permission.notification

import com.zenvitec.buzzscreen.sdk.PreferenceStore
import javax.inject.Inject

internal class PostNotificationPreferenceStore @Inject constructor(
    private val preferenceStore: PreferenceStore,
) {

    fun getIsRequested(): Boolean {
        return preferenceStore.getBoolean("post_notification_requested", false)
    }

    fun setIsRequested() {
        preferenceStore.putBoolean("post_notification_requested", true)
    }
}
