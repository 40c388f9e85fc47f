/*
 * Receives Firebase Cloud Messaging pushes, returns the ones the campaign SDK recognises to that
 * SDK, and turns the rest into a local notification that opens the Webview activity at the
 * message's link. onMessageReceived takes the title from the notification payload and the link and
 * message from the data map, then calls showNotification. showNotification stops unless the stored
 * "id" and "userKey" preferences are non-empty. Otherwise it posts the notification, on a channel
 * from Android O up or with legacy defaults below it. When the "alarm" preference is on, which is
 * its default, it also starts the AlertDialog activity at once with the same title, link and id.
 */
package com.TorviRex.Fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import util.AppForegroundState;

import com.TorviRex.AlertDialog;
import com.TorviRex.Webview;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenvitec.booster.external.BuzzBooster;

import app.notification.res.ChannelFactory;
import app.notification.res.ResConstantsA;
import app.notification.res.ResConstantsB;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Shared by every instance and reassigned from the default preferences at the start of each
     * showNotification call; read again later in that call for the "alarm" flag.
     */
    static SharedPreferences sharedPreferences;
    static SharedPreferences.Editor preferencesEditor;
    /**
     * Seeded once per service instance from the low 32 bits of the clock, so it can be negative.
     * It is advanced for each message, which then uses it as both notification id and request code.
     */
    int notificationId = (int) System.currentTimeMillis();;

    /**
     * Looks the key up in the default preferences on each call rather than through the static
     * field; the boxed result is unboxed where it is tested.
     */
    private static Boolean getPrefBoolean(Context context, String key,
                                          boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(key, defValue);
    }

    private void showNotification(String title, String message, String url) {

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = sharedPreferences.edit();
        String userId = sharedPreferences.getString("id", null);
        String userKey = sharedPreferences.getString("userKey", null);

        // A missing or empty user id or key ends the call before the counter advances, so nothing
        // is posted and the foreground flag at the end is left as it was.
        if (userId == null || userId.equalsIgnoreCase("")) {
            Log.d("testtest", "no userid");
            return;
        }
        if (userKey == null || userKey.equalsIgnoreCase("")) {
            Log.d("testtest", "no userKey");
            return;
        }
        // Advanced before use, so with a seed of 1000 the first message is posted as id 1001 and
        // the next as 1002; from Integer.MAX_VALUE the increment wraps to Integer.MIN_VALUE.
        notificationId++;
        // When expanded, the fixed heading replaces the content title and the message body is
        // shown in full, while the collapsed view shows the payload title as its text.
        NotificationCompat.BigTextStyle bigtextstyle = new NotificationCompat.BigTextStyle();
        bigtextstyle.setBigContentTitle("예시앱 알림");
        bigtextstyle.bigText(message);


        // Android O and later need a channel for sound and vibration; below O the same choices are
        // made through builder defaults instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ChannelFactory.createChannel("두잇 알림", "예시앱", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("예시앱 알림");
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setShowBadge(false);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "두잇 알림");
            builder.setSmallIcon(ResConstantsB.notificationSmallIcon);
            builder.setContentTitle("예시앱 알림");
            builder.setContentText(title);
            builder.setTicker(title);
            builder.setStyle(bigtextstyle);
            builder.setColor(getResources().getColor(ResConstantsA.notificationColor));
            builder.setDefaults(Notification.DEFAULT_LIGHTS);

            if (getPrefBoolean(this, "alarmSound", false)) {
                channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            }

            if (getPrefBoolean(this, "alarmVibration", false)) {
                builder.setDefaults(Notification.DEFAULT_LIGHTS);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100,200,100, 200});
            }

            Intent intent = new Intent();
            intent.putExtra("notification_id", notificationId);

            // In the foreground, CLEAR_TOP brings an existing Webview back to the top of its task;
            // otherwise the activity starts in a new task that replaces any old one.
            if(AppForegroundState.isForeground){
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Registering an id that already exists keeps its stored sound and vibration and only
            // refreshes name and description, so the preference checks above shape the channel
            // only when it is first created.
            notificationManager.createNotificationChannel(channel);
            intent.setClass(this, Webview.class);
            intent.putExtra("url", url);

            // Using the notification id as request code gives each notification its own
            // PendingIntent instead of matching an earlier one that holds other extras.
            PendingIntent notifyPendingIntent = PendingIntent.getActivity(
                    this,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
            );
            builder.setContentIntent(notifyPendingIntent);
            notificationManager.notify(notificationId, builder.build());
            // Unless the user turned "alarm" off, the dialog is started straight away by sending
            // the PendingIntent; a cancelled intent is silently ignored.
            if(sharedPreferences.getBoolean("alarm", true)){
                Intent notifyIntent = new Intent(this, AlertDialog.class);

                Bundle bundle = new Bundle();
                bundle.putString("noticeMessage", title);
                bundle.putString("noticeUrl", url);
                bundle.putInt("notification_id", notificationId);
                notifyIntent.putExtras(bundle);
                // Every dialog launch shares request code 0; FLAG_ONE_SHOT allows the
                // PendingIntent to be sent only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                try {
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                }
            }
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(ResConstantsB.notificationSmallIcon);
            builder.setContentTitle("예시앱 알림");
            builder.setContentText(title);
            builder.setTicker(title);
            builder.setStyle(bigtextstyle);
            builder.setColor(getResources().getColor(ResConstantsA.notificationColor));
            builder.setDefaults(Notification.DEFAULT_LIGHTS);

            if (getPrefBoolean(this, "alarmSound", false)) {
                if (getPrefBoolean(this, "alarmVibration", false)) {
                    // Below O, vibration is added only when sound is also on; with sound off, only
                    // the lights default from above remains.
                    builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
                } else {
                    builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("notification_id", notificationId);

            if(AppForegroundState.isForeground){
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setClass(this, Webview.class);
            intent.putExtra("url", url);

            // FLAG_UPDATE_CURRENT here also rewrites the extras of any existing PendingIntent with
            // the same request code.
            PendingIntent notifyPendingIntent = PendingIntent.getActivity(
                    this,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
            );
            builder.setContentIntent(notifyPendingIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, builder.build());
            if(sharedPreferences.getBoolean("alarm", true)){
                Intent notifyIntent = new Intent(this, AlertDialog.class);

                Bundle bundle = new Bundle();
                bundle.putString("noticeMessage", title);
                bundle.putString("noticeUrl", url);
                bundle.putInt("notification_id", notificationId);
                notifyIntent.putExtras(bundle);

                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                try {
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                }
            }
        }
        // Set after posting on either branch, so a later notification takes the CLEAR_TOP path
        // while the flag stays true.
        AppForegroundState.isForeground = true;
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Each refreshed Firebase token is passed to the campaign SDK after the base class has
        // handled it.
        BuzzBooster.getInstance().setPushToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("testtest", "Notification");
        // The campaign SDK's messages are its own to show.
        if (BuzzBooster.getInstance().isBuzzBoosterNotification(remoteMessage.getData())) {
            BuzzBooster.getInstance().handleForegroundNotification(remoteMessage.getData());
            return;
        }
        // Messages without a notification payload are dropped before showNotification runs.
        if (remoteMessage.getNotification() == null) {
            Log.d("testtest", "Notification is null");
            return;
        }
        String head = remoteMessage.getNotification().getTitle();
        // link and message are read from the data payload and may be null; they are passed on unchecked.
        String link = remoteMessage.getData().get("link");
        String msg = remoteMessage.getData().get("message");

        Log.d("testtest", "Notification Title: " + head);
        Log.d("testtest", "Notification link: " + link);

        showNotification(head, msg, link);
    }
}
