/*
 * Drops clicks that arrive less than interval milliseconds after the last accepted one. tryClick
 * runs onClick only when that gap is at least interval, or when the clock has moved backwards, and
 * either way records the new time as the reference.
 */
package com.zenvitec.buzzad.benefit.presentation

import com.zenvitec.lib.BuzzLog

class MultipleClickGuard {
    companion object {
        const val TAG = "MultipleClickGuard"
        const val DEFAULT_INTERVAL = 500L
    }

    private var lastClickTime: Long = 0
    var interval: Long = DEFAULT_INTERVAL

    private fun isIntervalPassed(clickTimeMillis: Long): Boolean {
        // With interval 500 and lastClickTime 1000, a click at 1400 is dropped and a click at 1500
        // runs; since lastClickTime starts at 0, the first real click always passes.
        return (clickTimeMillis - lastClickTime) >= interval
    }

    private fun isClockRewound(clickTimeMillis: Long): Boolean {
        return lastClickTime > clickTimeMillis
    }

    fun tryClick(
        clickTimeMillis: Long = System.currentTimeMillis(),
        onClick: () -> Unit,
    ) {
        if (isClockRewound(clickTimeMillis)) { // Clock went backwards; accept the click and reset
            lastClickTime = clickTimeMillis
            onClick.invoke()
        } else if (isIntervalPassed(clickTimeMillis)) {
            lastClickTime = clickTimeMillis
            onClick.invoke()
        } else {
            BuzzLog.d(TAG, "${TAG}: tryClick: interval not passed")
        }
    }
}
