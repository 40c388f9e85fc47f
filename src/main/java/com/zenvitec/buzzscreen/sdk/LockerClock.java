/*
 * Delivers the current time to the listener on the main thread, then reschedules itself on the
 * main-thread handler for the next whole minute. start runs the first tick at once and does
 * nothing while the clock is already running. stop removes the pending tick.
 */
package com.zenvitec.buzzscreen.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;

/** Ticks the lock screen's clock: once at start, then at the turn of every minute. */
public class LockerClock {
    public interface OnTimeChangedListener {
        void onTimeChanged(Calendar calendar);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimeChangedListener listener;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Calendar now = Calendar.getInstance();
            if (listener != null) {
                listener.onTimeChanged(now);
            }
            // Example: at 12:00:42.300 the delay is 60000 - 42300 = 17700 ms, so the next tick
            // lands on 12:01:00.000.
            long untilNextMinute = 60000L - (now.get(Calendar.SECOND) * 1000L + now.get(Calendar.MILLISECOND));
            handler.postDelayed(this, untilNextMinute);
        }
    };

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        tick.run();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
