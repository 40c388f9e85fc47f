/*
 * A listener given to AdvertisingIdManager that, once the id has loaded, retries
 * showBatteryGuideIfNeeded with the activity and view it was built with. It keeps a reference to
 * that activity until the load finishes, and the isFinishing check skips the retry once the
 * activity is closing.
 */
package com.zenvitec.buzzscreen.sdk.battery;

import android.app.Activity;
import android.view.View;

import com.zenvitec.buzzscreen.sdk.AdvertisingIdManager;

/** Asks for the battery guide again once the advertising id has loaded. */
class AdvertisingIdCallback implements AdvertisingIdManager.AdidListener {
    private final BatteryGuideManager batteryGuideManager;
    private final Activity activity;
    private final View view;

    AdvertisingIdCallback(BatteryGuideManager batteryGuideManager, Activity activity, View view) {
        this.batteryGuideManager = batteryGuideManager;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onLoaded(String adid) {
        if (!activity.isFinishing()) {
            batteryGuideManager.showBatteryGuideIfNeeded(activity, view);
        }
    }
}
