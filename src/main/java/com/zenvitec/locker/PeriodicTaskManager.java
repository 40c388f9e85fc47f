/*
 * Runs a self-rescheduling Runnable on a main-looper Handler. start cancels any pending run and
 * posts the task one interval ahead; each run calls the listener, then posts itself again with the
 * same interval. stop clears the running flag and removes pending posts.
 */
package com.zenvitec.locker;

import android.os.Handler;
import android.os.Looper;

import com.zenvitec.lib.BuzzLog;

/**
 * Runs its listener every interval on the main thread until stopped. The campaign pool uses it to
 * pull while the screen is off; the allocation settings set the interval.
 */
public class PeriodicTaskManager {
    public interface Listener {
        void onPeriodicTaskRun();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private int intervalSeconds = 0;
    private boolean running = false;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // Checked at run time, so a run that gets through after stop neither calls the
            // listener nor reposts.
            if (!running) {
                return;
            }
            if (listener != null) {
                listener.onPeriodicTaskRun();
            }
            handler.postDelayed(this, intervalSeconds * 1000L);
        }
    };

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** (Re)starts with this interval; the first run is one interval from now. 0 or less stops. */
    public void start(int intervalSeconds) {
        stop();
        if (intervalSeconds <= 0) {
            return;
        }
        BuzzLog.d("PeriodicTaskManager", "start interval:" + intervalSeconds);
        this.intervalSeconds = intervalSeconds;
        running = true;
        // Seconds times 1000L in long arithmetic: start(3600) first runs after 3,600,000 ms.
        handler.postDelayed(task, intervalSeconds * 1000L);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(task);
    }

    public boolean isRunning() {
        return running;
    }

    public int getIntervalSeconds() {
        return intervalSeconds;
    }
}
