package com.zenvitec.booster.internal.feature.notification.infrastructure

import android.content.Context
import androidx.annotation.DrawableRes
import com.zenvitec.booster.R
import javax.inject.Inject

/**
 * The small icon of the SDK's notifications: the host app's own icon when it has one, otherwise
 * the SDK's.
 */
class NotificationSmallIconFactory @Inject constructor(
    private val context: Context,
) {
    @DrawableRes
    fun create(): Int {
        val appIcon = context.applicationInfo.icon
        return if (appIcon != 0) appIcon else R.drawable.bst_ic_notification
    }
}
