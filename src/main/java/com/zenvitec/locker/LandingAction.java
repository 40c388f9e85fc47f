/*
 * Tracks one landing at a time. start records the params and the elapsed-realtime clock. stop
 * compares the time passed with MIN_LANDING_DURATION_MILLIS and clears the params, so a later stop
 * does nothing.
 */
package com.zenvitec.locker;

import android.os.SystemClock;

import java.util.Map;

/**
 * Watches one landing: started when the campaign's page opens, stopped when the lock screen shows
 * again. A user who came back before the page could count as seen "returned early", and the
 * listener gets the landing's parameters.
 */
public class LandingAction {
    /** The shortest stay on a landing page that is not an early return. */
    public static final long MIN_LANDING_DURATION_MILLIS = 3000L;

    public interface LandingActionListener {
        void onEarlyReturned(Map params);
    }

    private final LandingActionListener listener;
    private Map params;
    private long startedAt;

    public LandingAction(LandingActionListener listener) {
        this.listener = listener;
    }

    public void start(Map params) {
        // Starting again while started replaces the earlier landing without any report.
        this.params = params;
        this.startedAt = SystemClock.elapsedRealtime();
    }

    public boolean isStarted() {
        return params != null;
    }

    /** The lock screen is back; tells the listener when the landing was cut short. */
    public void stop() {
        if (params == null) {
            return;
        }
        Map landingParams = params;
        params = null;
        // elapsedRealtime is monotonic, so wall-clock changes do not affect it. Started at 10,000
        // ms and stopped at 12,500 ms gives 2,500 < 3,000, an early return.
        if (SystemClock.elapsedRealtime() - startedAt < MIN_LANDING_DURATION_MILLIS && listener != null) {
            listener.onEarlyReturned(landingParams);
        }
    }
}
