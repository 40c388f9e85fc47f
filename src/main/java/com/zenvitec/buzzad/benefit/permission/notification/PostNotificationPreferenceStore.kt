package com.zenvitec.buzzad.benefit.permission.notification

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * A preference store for post notification permission request status.
 * Stores only whether the request was made.
 */
internal class PostNotificationPreferenceStore @Inject constructor(
    private val sharedPreferences: SharedPreferences
) {

    /**
     * False when never written, so the first optional request is always made.
     */
    fun getIsRequested(): Boolean = sharedPreferences.getBoolean(KEY_POST_NOTIFICATION_REQUESTED, false)

    /**
     * The write is asynchronous on disk, but later reads of these preferences see true at once.
     */
    fun setIsRequested() = sharedPreferences
        .edit()
        .putBoolean(KEY_POST_NOTIFICATION_REQUESTED, true)
        .apply()

    companion object {
        private const val KEY_POST_NOTIFICATION_REQUESTED = "post_notification_requested"
    }
}
