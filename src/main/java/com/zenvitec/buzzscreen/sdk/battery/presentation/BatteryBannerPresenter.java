/*
 * Decides whether the battery banner is visible. checkAvailability shows the view only when
 * BuzzScreen.shouldIgnoreBatteryOptimizations returns true and at least a day has passed since the
 * last dismissal; otherwise it hides the view. dismiss stores the current time, and that restarts
 * the day. The view and context must both be set before checkAvailability does anything.
 */
package com.zenvitec.buzzscreen.sdk.battery.presentation;

import android.content.Context;

import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.PreferenceStore;

import java.util.concurrent.TimeUnit;

/**
 * Shows the battery banner while the app is subject to battery optimisation; dismissing it hides
 * it for a day.
 */
public class BatteryBannerPresenter implements BatteryBannerContract.Presenter {
    static final String KEY_DISMISSED_AT = "battery_banner_dismissed_at";
    static final long DISMISS_PERIOD_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final PreferenceStore preferenceStore;
    private BatteryBannerContract.View view;
    private Context context;

    public BatteryBannerPresenter(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setView(BatteryBannerContract.View view) {
        this.view = view;
    }

    /**
     * A banner that was never dismissed reads the default 0, so the difference is the whole epoch
     * time and the check passes at once. If dismissed at 10:00, the banner passes again at exactly
     * 10:00 the next day, because the test is >=.
     */
    private boolean isDismissPeriodPassed() {
        return System.currentTimeMillis() - preferenceStore.getLong(KEY_DISMISSED_AT, 0L) >= DISMISS_PERIOD_MILLIS;
    }

    @Override
    public void checkAvailability() {
        // Returns without doing anything until setContext and setView have both run.
        // BatteryBannerView calls both in its constructor.
        if (view == null || context == null) {
            return;
        }
        if (BuzzScreen.getInstance().shouldIgnoreBatteryOptimizations(context) && isDismissPeriodPassed()) {
            view.show();
        } else {
            view.hide();
        }
    }

    @Override
    public void dismiss() {
        // The time is stored even with no view attached, so a later checkAvailability keeps the
        // banner hidden for the whole period.
        preferenceStore.putLong(KEY_DISMISSED_AT, System.currentTimeMillis());
        if (view != null) {
            view.hide();
        }
    }
}
