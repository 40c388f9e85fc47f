/*
 * Reports whether the screen is interactive, asking PowerManager on each call; with no power
 * service the screen is taken as on.
 */
package com.zenvitec.buzzscreen.sdk.model.screen;

import android.content.Context;
import android.os.PowerManager;

/** The state of the device's screen as the lock screen sees it. */
public class ScreenManager {
    private final Context context;

    public ScreenManager(Context context) {
        this.context = context;
    }

    public boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager == null || powerManager.isInteractive();
    }
}
