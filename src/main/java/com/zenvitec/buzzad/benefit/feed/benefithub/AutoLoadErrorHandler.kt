/*
 * Logs an auto-loading failure at debug level and otherwise swallows it, changing no state.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

/**
 * tryAutoLoading 에러 로깅
 */
internal object AutoLoadErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        BuzzLog.d("BenefitHubFragmentViewModel", "tryAutoLoading error: $error")
    }
}
