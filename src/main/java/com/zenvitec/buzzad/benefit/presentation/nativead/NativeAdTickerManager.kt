/*
 * Runs one Runnable on a main-looper Handler that reposts itself every TICK_MILLIS while listeners
 * remain. register starts it with the first listener, and unregister cancels it when the last one
 * leaves.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.os.Handler
import android.os.Looper

/**
 * One clock for every native ad view: listeners are ticked once a second on the main thread while
 * any is registered, e.g. to count how long an ad has been on screen.
 */
class NativeAdTickerManager {
    fun interface TickListener {
        fun onTick()
    }

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = LinkedHashSet<TickListener>()
    private val tick = object : Runnable {
        override fun run() {
            // Iterates a copy, so a listener may unregister itself, or register another, during
            // its own tick.
            listeners.toList().forEach { it.onTick() }
            if (listeners.isNotEmpty()) handler.postDelayed(this, TICK_MILLIS)
        }
    }

    fun register(listener: TickListener) {
        val wasEmpty = listeners.isEmpty()
        listeners.add(listener)
        if (wasEmpty) handler.postDelayed(tick, TICK_MILLIS)
    }

    fun unregister(listener: TickListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) handler.removeCallbacks(tick)
    }

    companion object {
        const val TICK_MILLIS = 1000L
    }
}
