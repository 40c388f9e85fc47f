/*
 * Builds the notification a locker service shows while it runs in the foreground. It prefers the
 * locker's own notification and falls back to a minimal, minimum-priority one with empty text. On
 * Android O and later the fallback first makes sure its channel exists.
 */
package com.zenvitec.locker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

internal object ForegroundNotificationHelper {

    const val NOTIFICATION_ID = 5001

    @JvmStatic
    fun buildNotification(service: Service, buildEmptyNotification: Boolean): Notification {
        return if (buildEmptyNotification) {
            createNotification(service)
        } else {
            // If getting or building the locker notification throws NullPointerException, the
            // minimal notification is used instead.
            try {
                BuzzLocker.getInstance().getLockerNotification().build()
            } catch (e: NullPointerException) {
                createNotification(service)
            }
        }
    }

    private fun createNotification(service: Service): Notification {
        val builder: NotificationCompat.Builder
        // From O on, a builder needs a channel, so the channel is made to exist before the builder
        // names it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureNotificationChannel(service)
            builder = NotificationCompat.Builder(service, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            builder = NotificationCompat.Builder(service)
        }
        builder.apply {
            setSmallIcon(1)
            setContentTitle("")
            setContentText("")
            setPriority(NotificationCompat.PRIORITY_MIN)
            // Ongoing follows the locker notification's isShowAlways, so this fallback also reads
            // the locker notification.
            setOngoing(BuzzLocker.getInstance().getLockerNotification().isShowAlways)
            setShowWhen(false)
        }
        return builder.build()
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun ensureNotificationChannel(service: Service) {
        val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when absent, so repeat calls keep its existing settings; low
        // importance and no badge keep it unobtrusive.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            val channel = NotificationChannel(CHANNEL_ID, "Locker Service", NotificationManager.IMPORTANCE_LOW)
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }
    }

    private const val CHANNEL_ID = "BuzzScreenLockerService"
}
