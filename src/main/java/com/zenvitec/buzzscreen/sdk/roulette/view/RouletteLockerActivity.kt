/*
 * Contract for wiring a RouletteButton to its launch and start listeners.
 */
package com.zenvitec.buzzscreen.sdk.roulette.view

interface RouletteLockerActivity {
  fun bindRouletteButton(
    rouletteButton: RouletteButton,
    rouletteLaunchListener: RouletteLaunchListener,
    rouletteStartListener: RouletteStartListener
  )
}
