/*
 * Success carries no value; failure carries its cause as a Throwable.
 */
package com.zenvitec.buzzscreen.sdk.roulette.view

/** Told how starting the roulette game from its button ended. */
interface RouletteStartListener {
    fun onStarted()
    fun onFailed(throwable: Throwable)
}
