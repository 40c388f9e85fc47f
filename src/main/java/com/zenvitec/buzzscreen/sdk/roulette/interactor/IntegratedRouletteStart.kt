/*
 * Adapts the roulette module's BuzzRoulette.StartListener to the lock screen's
 * RouletteStartListener, forwarding onStarted and onFailed one to one.
 */
package com.zenvitec.buzzscreen.sdk.roulette.interactor

import com.zenvitec.buzzroulette.BuzzRoulette
import com.zenvitec.buzzscreen.sdk.roulette.view.RouletteStartListener

/** Passes the roulette module's start result on to the lock screen's listener, when it has one. */
internal class IntegratedRouletteStart(private val listener: RouletteStartListener?) : BuzzRoulette.StartListener {
    override fun onStarted() {
        listener?.onStarted()
    }

    override fun onFailed(throwable: Throwable) {
        // The throwable is passed on unchanged. With no listener, the failure is dropped without a
        // log.
        listener?.onFailed(throwable)
    }
}
