/*
 * Error path of the roulette check: it logs only the error message and reports unavailability by
 * calling callback with false.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

/**
 * checkRouletteAvailability 실패 시 로깅 후 false 전달
 */
internal class RouletteCheckErrorHandler(
    private val callback: (Boolean) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        BuzzLog.d("BenefitHubFragmentViewModel", "checkRouletteAvailability fail with error = ${error.message}")
        callback(false)
    }
}
