/*
 * Logs a failed load of the pop activation modal remote config as an error and swallows it.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

/**
 * Pop Activation config 로딩 에러 로깅
 */
internal object PopActivationConfigErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        BuzzLog.e("BenefitHubFragmentViewModel", "Failed to load remote config: BuzzBenefitPopActivationModalEnabled", error)
    }
}
