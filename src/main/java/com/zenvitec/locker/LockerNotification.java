/*
 * Builder-style holder for the service notification: setters return this for chaining, and build
 * makes sure the channel exists before building from the current values. The title defaults to a
 * string resource read in the constructor, the text to empty and the icon to a bundled drawable.
 */
package com.zenvitec.locker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenvitec.buzzscreen.sdk.R;

/**
 * The notification the locker service keeps while the lock screen is on: the publisher may set
 * its title, text and icon, and whether it shows always (ongoing).
 */
public class LockerNotification {
    static final String CHANNEL_ID = "BuzzScreenLockerService";

    private final Context context;
    private String title;
    private String text = "";
    private int smallIconResId = R.drawable.bs_ic_notification;
    private boolean showAlways = true;

    public LockerNotification(Context context) {
        this.context = context;
        this.title = context.getString(R.string.buzzscreen_locker_notification_title);
    }

    public LockerNotification setTitle(String title) {
        this.title = title;
        return this;
    }

    public LockerNotification setText(String text) {
        this.text = text;
        return this;
    }

    public LockerNotification setSmallIconResId(int smallIconResId) {
        this.smallIconResId = smallIconResId;
        return this;
    }

    public LockerNotification setShowAlways(boolean showAlways) {
        this.showAlways = showAlways;
        return this;
    }

    public boolean isShowAlways() {
        return showAlways;
    }

    public Notification build() {
        // Notification channels exist only from API 26 (O); below it the builder ignores the
        // channel id, and the priority sets the rank.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Created only when missing, so repeated builds reuse the first channel and its
            // settings.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Locker Service", NotificationManager.IMPORTANCE_LOW);
                channel.setShowBadge(false);
                manager.createNotificationChannel(channel);
            }
        }
        // PRIORITY_MIN matches the low channel importance on older versions. Ongoing follows
        // showAlways, so with it false the user can swipe the notification away; the timestamp is
        // hidden.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIconResId)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setOngoing(showAlways)
                .setShowWhen(false)
                .build();
    }
}
