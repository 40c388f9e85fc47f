/*
 * Two callbacks without arguments, one for each outcome of offering the roulette.
 */
package com.zenvitec.buzzscreen.sdk.roulette.view

/** Told whether the roulette could be offered on the lock screen (its button shows then). */
interface RouletteLaunchListener {
    fun onSuccess()
    fun onFailure()
}
