/*
 * Picks the Roulette implementation once, at creation: IntegratedRoulette when
 * Roulette.isIntegrated() returns true, otherwise UnintegratedRoulette, and the returned instance
 * keeps that type.
 */
package com.zenvitec.buzzscreen.sdk.roulette

import com.zenvitec.buzzscreen.sdk.roulette.interactor.IntegratedRoulette
import com.zenvitec.buzzscreen.sdk.roulette.interactor.Roulette
import com.zenvitec.buzzscreen.sdk.roulette.interactor.UnintegratedRoulette

internal class RouletteFactory {

    companion object {
        fun create(): Roulette {
            return if (Roulette.isIntegrated()) {
                IntegratedRoulette()
            } else {
                UnintegratedRoulette()
            }
        }
    }
}
