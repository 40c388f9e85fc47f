/*
 * Guides the user to exempt the app from battery optimization. showBatteryGuideIfNeeded decides
 * what must happen before the guide appears. Nothing is shown if the families policy applies. If
 * the locker is already running, a delayed guide is shown. Otherwise, an unloaded advertising id
 * is handed to an AdvertisingIdCallback, and a loaded one leads to fetching and storing configs
 * before the delayed guide. The guide is a snackbar, shown only if the app still needs the
 * exemption and the activity is not finishing. openBatterySettingsWithOverlay opens the system
 * settings with an overlay guide and starts a settings monitor.
 */
package com.zenvitec.buzzscreen.sdk.battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.zenvitec.buzzcore.data.RequestCallback;
import com.zenvitec.buzzscreen.sdk.AdvertisingIdManager;
import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.config.ConfigPreferenceStore;
import com.zenvitec.buzzscreen.sdk.config.data.ConfigParams;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.locker.BuzzLocker;

import java.util.List;

public class BatteryGuideManager {

    private static final String TAG = BatteryGuideManager.class.getSimpleName();

    /**
     * Labels how the settings flow was started; name() is passed to the monitor as its trigger
     * name.
     */
    public enum TriggerType {
        LockscreenBanner,
        InAppSnackbar,
        CampaignLanding,
        Unknown
    }

    /**
     * At most one monitor is kept; each new settings launch interrupts the previous one before
     * replacing it.
     */
    private BatterySettingsMonitor settingsMonitor;

    final void showGuideDelayed(Activity activity, View view, long delayMillis) {
        // new Handler() binds to the calling thread's looper, so this must be called on a looper
        // thread. The exemption and finishing checks are made when the runnable fires, not when it
        // is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean should = BuzzScreen.getInstance().shouldIgnoreBatteryOptimizations(activity);
                if (should && !activity.isFinishing()) {
                    BatteryGuideSnackBar.show(activity, view);
                }
            }
        }, delayMillis);
    }

    private Intent createBatterySettingsIntent() {
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);

        return intent;
    }

    private void startBatterySettingsMonitor(Activity activity, Class consumeActivity, String triggerName) {
        if (settingsMonitor != null) {
            settingsMonitor.interrupt();
        }
        settingsMonitor = new BatterySettingsMonitor(activity, consumeActivity, triggerName);
        settingsMonitor.start();
    }

    public void openBatterySettingsWithOverlay(Activity activity, Class<?> consumeActivity, TriggerType triggerType) {
        Intent batterySettingsIntent = createBatterySettingsIntent();
        Intent overlayGuideIntent = createOverlayGuideIntent(activity);
        // startActivities puts the last intent on top, so the overlay guide is launched after the
        // battery settings screen.
        activity.startActivities(new Intent[] {
                batterySettingsIntent,
                overlayGuideIntent });

        startBatterySettingsMonitor(activity, consumeActivity, triggerType.name());
    }

    private Intent createOverlayGuideIntent(Context context) {
        Intent overlayGuideIntent = new Intent(context, BatteryOverlayGuideActivity.class);
        overlayGuideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return overlayGuideIntent;
    }

    /**
     * Shows the battery guide. When the lockscreen is not running, the advertising id
     * and the configs are loaded first.
     * @param activity a visible activity
     * @param view a view to show snack bar
     */
    public void showBatteryGuideIfNeeded(final Activity activity, final View view) {
        if (BuzzScreen.getInstance().isRestrictedByFamiliesPolicy()) {
            BuzzLog.e(TAG, "[GOOGLE_AGE_POLICY] BatteryGuide is unavailable because families policy mode is enabled and the user is a child.");
            return;
        }

        if (BuzzLocker.getInstance().isRunning()) {
            showGuideDelayed(activity, view, 1000);
            return;
        }

        final AdvertisingIdManager advertisingIdManager = BuzzScreen.getInstance().getAdvertisingIdManager();

        if (!advertisingIdManager.isLoadedBySuccess()) {
            advertisingIdManager.loadInfo(new AdvertisingIdCallback(this, activity, view));

            return;
        }

        ConfigParams params = new ConfigParams();
        // Configs are fetched and written to the store before the guide is scheduled; onFailure
        // does nothing, so no guide appears if the fetch fails.
        BuzzLocker.getInstance().getLockScreenProvider().getGetConfigsUseCase().getConfigs(params, new RequestCallback() {
            @Override
            public void onSuccess(Object configs) {
                ConfigPreferenceStore store = BuzzLocker.getInstance().getLockScreenProvider().getConfigPreferenceStore();
                store.setConfigs((List) configs);
                showGuideDelayed(activity, view, 1000);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });

    }
}
