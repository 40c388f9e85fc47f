/*
 * Static start and stop drive the service. onCreate injects dependencies when the component
 * exists, goes foreground with the locker notification, and registers the screen receiver for
 * screen on and off. onDestroy unregisters the receiver and leaves the foreground.
 */
package com.zenvitec.buzzscreen.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.zenvitec.buzzscreen.sdk.di.BuzzScreenComponent;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyManager;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.locker.BuzzLocker;
import com.zenvitec.locker.ForegroundNotificationHelper;
import com.zenvitec.locker.ScreenReceiver;

import javax.inject.Inject;

/**
 * Keeps the lock screen ready while it is activated: a foreground service (with the locker's
 * notification) that holds the screen receiver, which shows the lock screen when the screen goes
 * off. The screen broadcasts reach only receivers registered at run time, hence the service.
 */
public class LockerService extends Service {
    private static final String TAG = "LockerService";

    @Inject
    PrivacyManager privacyManager;
    @Inject
    PrivacyPreferenceStore privacyPreferenceStore;

    private ScreenReceiver screenReceiver;

    public static void start(Context context) {
        Intent intent = new Intent(context, LockerService.class);
        try {
            // From Android 8.0 a background app must use startForegroundService, which requires
            // the startForeground call in onCreate to follow soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (IllegalStateException e) {
            BuzzLog.e(TAG, e);
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, LockerService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BuzzScreenComponent component = BuzzLocker.getInstance().getBuzzScreenComponent();
        // Without a component, the injected fields stay null.
        if (component != null) {
            component.inject(this);
        }
        startForeground(ForegroundNotificationHelper.NOTIFICATION_ID, ForegroundNotificationHelper.buildNotification(this, false));
        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // From API 33 a receiver registered at run time must be flagged as exported or not; older
        // versions accept no flag.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(screenReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(screenReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it. The intent it
        // then passes is null, and this method never reads it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Clearing the field ensures the receiver is unregistered at most once.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        // The true argument also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
