/*
 * Logs a failed external profile lookup at debug level and swallows the error without rethrowing.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

/**
 * externalProfile 조회 실패 로깅
 */
internal object ExternalProfileErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        BuzzLog.d("BenefitHubFragmentViewModel", "Fail to get externalProfile: $error")
    }
}
