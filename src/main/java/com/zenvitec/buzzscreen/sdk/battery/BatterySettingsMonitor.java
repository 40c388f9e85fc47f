/*
 * Runs on its own thread, started by the caller, and polls PowerManager for the app's battery
 * optimisation exemption. On the first check that finds the exemption, it tracks an event named
 * after the trigger and, if a class was given, starts that activity. After 300 misses or an
 * interruption it ends without doing either.
 */
package com.zenvitec.buzzscreen.sdk.battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.zenvitec.buzzscreen.sdk.tracker.EventType;
import com.zenvitec.buzzscreen.sdk.tracker.LockerEventTracker;
import com.zenvitec.lib.BuzzLog;

/**
 * Watches the battery optimisation settings the guide opened: every 200 ms for up to 60 s it
 * checks whether the app may now ignore battery optimisations, and then brings the activity the
 * guide came from back to the front.
 */
class BatterySettingsMonitor extends Thread {
    static final long CHECK_INTERVAL_MILLIS = 200;
    /**
     * 300 checks times 200 ms gives 60 s of sleeping; the time the checks themselves take comes on
     * top of that.
     */
    static final int MAX_CHECK_COUNT = 300;

    private final Context context;
    private final Class consumeActivity;
    private final String triggerName;

    BatterySettingsMonitor(Activity activity, Class consumeActivity, String triggerName) {
        // Only the application context is kept, so the thread holds no reference to the activity
        // while the settings screen is open.
        this.context = activity.getApplicationContext();
        this.consumeActivity = consumeActivity;
        this.triggerName = triggerName;
    }

    static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Returns false when the service is missing, so the loop keeps waiting.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    @Override
    public void run() {
        try {
            for (int i = 0; i < MAX_CHECK_COUNT; i++) {
                if (isIgnoringBatteryOptimizations(context)) {
                    LockerEventTracker.trackEvent(EventType.LOCKSCREEN_CLICK, "battery_optimization_ignored_" + triggerName);
                    if (consumeActivity != null) {
                        Intent intent = new Intent(context, consumeActivity);
                        // NEW_TASK is needed to start an activity from a non-activity context.
                        // CLEAR_TOP together with SINGLE_TOP brings back an existing instance
                        // instead of creating a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    }
                    return;
                }
                Thread.sleep(CHECK_INTERVAL_MILLIS);
            }
        } catch (InterruptedException e) {
            BuzzLog.d("BatterySettingsMonitor", "interrupted");
        }
    }
}
