/*
 * Handles leaving the lock screen for a campaign's landing page. landing dismisses the device
 * keyguard and then opens the url externally through BuzzLocker. Alongside that, callers start and
 * stop a LandingAction with its params. They also arm a SlowLandingTracker that runs a callback if
 * the landing is still pending after SLOW_LANDING_MILLIS. Neither the action nor the tracker stops
 * by itself, so each start needs a matching stop.
 */
package com.zenvitec.buzzscreen.sdk.model.landing;

import android.app.Activity;
import android.os.Handler;

import com.zenvitec.buzzscreen.sdk.model.SystemLockScreenService;
import com.zenvitec.locker.BuzzLocker;
import com.zenvitec.locker.LandingAction;

import java.util.Map;

/**
 * Opens campaign landing pages from the lock screen: the device's own lock steps aside and the
 * page opens outside. It watches the landing for an early return and for a page that takes too
 * long to show.
 */
public class LandingManager {
    /** A landing whose page has not covered the lock screen by then is slow. */
    public static final long SLOW_LANDING_MILLIS = 5000L;

    /** Fires once when the landing page did not show in time; stopped when the lock screen pauses. */
    public static class SlowLandingTracker {
        /**
         * Callbacks run on this handler's thread.
         */
        private final Handler handler;
        /**
         * The callback now posted, or null when none is. removeCallbacks needs this same instance
         * to cancel it.
         */
        private Runnable pending;

        public SlowLandingTracker(Handler handler) {
            this.handler = handler;
        }

        public void start(Runnable onSlowLanding, long delayMillis) {
            // A new start cancels the previous one, so at most one slow-landing callback is
            // pending.
            stop();
            pending = onSlowLanding;
            // pending is not cleared when the callback runs, so isTracking stays true after it has
            // fired until stop is called.
            handler.postDelayed(onSlowLanding, delayMillis);
        }

        public void stop() {
            if (pending != null) {
                handler.removeCallbacks(pending);
                pending = null;
            }
        }

        public boolean isTracking() {
            return pending != null;
        }
    }

    private final Activity activity;
    private final LandingAction landingAction;
    private final SlowLandingTracker slowLandingTracker;
    private final SystemLockScreenService systemLockScreenService;

    public LandingManager(Activity activity, LandingAction landingAction, SlowLandingTracker slowLandingTracker, SystemLockScreenService systemLockScreenService) {
        this.activity = activity;
        this.landingAction = landingAction;
        this.slowLandingTracker = slowLandingTracker;
        this.systemLockScreenService = systemLockScreenService;
    }

    /** Opens the url outside the app, after the device's lock stepped aside. */
    public void landing(String url, String preferredBrowser) {
        // The keyguard is asked to step aside before the page opens, so the page is not shown
        // behind the device's lock.
        systemLockScreenService.dismissKeyguard();
        BuzzLocker.getInstance().landingToExternal(url, preferredBrowser);
    }

    public void startLandingAction(Map params) {
        landingAction.start(params);
    }

    public void stopLandingAction() {
        landingAction.stop();
    }

    public void startSlowLandingTracker(Runnable onSlowLanding) {
        // Always uses the fixed 5000 ms delay. Started at t=0, the callback runs at t=5000 unless
        // stopSlowLandingTracker came first.
        slowLandingTracker.start(onSlowLanding, SLOW_LANDING_MILLIS);
    }

    public void stopSlowLandingTracker() {
        slowLandingTracker.stop();
    }

    public Activity getActivity() {
        return activity;
    }
}
