/*
 * Runs a one-second countdown on the main looper for a preview view. On each tick it shows the
 * seconds left, then calls the listener once the count reaches zero. Only one countdown runs at a
 * time, since starting a new one first cancels the old one.
 */
package com.zenvitec.buzzad.benefit.pop.message

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

/**
 * The preview shown next to the pop icon. It counts down [durationInSeconds], showing the seconds
 * left through [updateView], and then tells its listener so the icon comes back.
 */
abstract class PopMessageView(context: Context) : FrameLayout(context) {

    interface OnCountdownListener {
        fun onFinish()
    }

    abstract val durationInSeconds: Int

    private val countdownHandler = Handler(Looper.getMainLooper())
    private var countdown: Runnable? = null

    /** Shows the seconds left of the countdown. */
    open fun updateView(seconds: Int) {}

    /**
     * Runs the first tick at once on the calling thread and later ticks one second apart. With a
     * duration of 5, the view shows 5, 4, 3, 2 and 1, and onFinish comes about five seconds after
     * the start. A duration of zero or less calls onFinish before this method returns, with no
     * updateView at all.
     */
    fun startMessageCountdown(listener: OnCountdownListener) {
        clearMessageCountdown()
        var remaining = durationInSeconds
        val tick = object : Runnable {
            override fun run() {
                if (remaining <= 0) {
                    // The reference is cleared before onFinish, so clearing from inside the
                    // listener removes nothing.
                    countdown = null
                    listener.onFinish()
                    return
                }
                updateView(remaining)
                remaining--
                countdownHandler.postDelayed(this, 1000L)
            }
        }
        countdown = tick
        tick.run()
    }

    fun clearMessageCountdown() {
        // Drops the pending tick, so the listener is never called for a countdown cleared early.
        countdown?.let { countdownHandler.removeCallbacks(it) }
        countdown = null
    }
}
