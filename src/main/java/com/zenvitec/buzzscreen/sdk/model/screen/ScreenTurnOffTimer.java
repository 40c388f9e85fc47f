/*
 * Posts one delayed task on the handler that closes the lock screen after timeoutMillis. start
 * arms it, stop disarms it, and restart rearms it only while it is armed, so a user action cannot
 * start a stopped timer. The prevented flag does not stop the wait: the task still fires but does
 * nothing. A hold released later therefore needs restart for the screen to close.
 */
package com.zenvitec.buzzscreen.sdk.model.screen;

import android.app.Activity;
import android.os.Handler;

/**
 * Closes the lock screen when the user leaves it untouched: each interaction starts the wait
 * again. A campaign (a playing video) may hold the timer off.
 */
public class ScreenTurnOffTimer {
    /** How long the lock screen stays without a touch before it closes. */
    public static final long DEFAULT_TIMEOUT_MILLIS = 60 * 1000L;

    public interface Interactor {
        void finishLocker();

        boolean isShowing();
    }

    private final Activity activity;
    private final Handler handler;
    private Interactor interactor;
    /**
     * A changed timeout applies from the next start or restart, not to a wait already posted.
     */
    private long timeoutMillis = DEFAULT_TIMEOUT_MILLIS;
    private boolean prevented;
    /**
     * True from start until the task runs or stop is called; restart checks it.
     */
    private boolean running;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Cleared first, so after a timeout fires, restart does nothing until start is called
            // again.
            running = false;
            // The lock screen is closed only while it shows and no campaign holds the timer.
            if (!prevented && interactor != null && interactor.isShowing() && !activity.isFinishing()) {
                interactor.finishLocker();
            }
        }
    };

    public ScreenTurnOffTimer(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void setInteractor(Interactor interactor) {
        this.interactor = interactor;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void start() {
        // Removing first keeps a single pending task, so repeated starts push the deadline out
        // instead of stacking closes.
        handler.removeCallbacks(timeoutTask);
        running = true;
        handler.postDelayed(timeoutTask, timeoutMillis);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(timeoutTask);
    }

    /** A user action: the wait starts again, when the timer runs. */
    public void restart() {
        if (running) {
            start();
        }
    }

    public void setPrevented(boolean prevented) {
        this.prevented = prevented;
    }

    public boolean isPrevented() {
        return prevented;
    }

    public boolean isRunning() {
        return running;
    }
}
