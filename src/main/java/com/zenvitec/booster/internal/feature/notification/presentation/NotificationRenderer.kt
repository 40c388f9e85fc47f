/*
 * Turns a domain Message into a system notification. render first makes sure the channel exists,
 * then wraps the entry-activity intent in a PendingIntent and posts the built notification. The
 * message id serves both as the PendingIntent request code and as the notification id. So each
 * distinct id gets its own notification and tap target, while a repeated id replaces the earlier
 * one.
 */
package com.zenvitec.booster.internal.feature.notification.presentation

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.notification.domain.Message
import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer
import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory
import javax.inject.Inject

/**
 * Posts a message as a notification on the SDK's channel. A tap opens NotificationEntryActivity,
 * which forwards to the message's target screen.
 */
class NotificationRenderer @Inject constructor(
    private val context: Context,
    private val smallIconFactory: NotificationSmallIconFactory,
) : MessageRenderer {

    override fun render(message: Message, targetIntent: Intent?) {
        // On Android 8 and later a notification posted to a channel that does not exist is not
        // shown, so the channel must be in place before notify.
        createChannel()
        val entryIntent = NotificationEntryActivity.makeStartActivityIntent(context, targetIntent)
        // FLAG_IMMUTABLE exists only from API 23, so older releases get FLAG_UPDATE_CURRENT alone.
        // UPDATE_CURRENT lets a repeated message id refresh the extras of the existing
        // PendingIntent instead of keeping the old ones.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        val contentIntent = PendingIntent.getActivity(context, message.id, entryIntent, flags)
        // Priority set on the builder counts only before Android 8; from then on the channel's
        // IMPORTANCE_DEFAULT decides.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(smallIconFactory.create())
            .setContentTitle(message.title)
            .setContentText(message.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.body))
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
        NotificationManagerCompat.from(context).notify(message.id, notification)
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // An existing channel is left as it is, so a changed channel name string does not
            // reach devices where the channel was already made.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, context.getString(R.string.bst_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT),
                )
            }
        }
    }

    companion object {
        /**
         * Changing this id makes a new channel, and the user's settings stay with the old one.
         */
        const val CHANNEL_ID = "buzz_booster_notification"
    }
}
