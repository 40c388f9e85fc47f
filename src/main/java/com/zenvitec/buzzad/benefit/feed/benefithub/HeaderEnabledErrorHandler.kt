/*
 * Singleton Throwable consumer that only logs header-enabled lookup failures under the
 * BenefitHubFragment tag.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

object HeaderEnabledErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        BuzzLog.e("BenefitHubFragment", "getBuzzBenefitHeaderEnabled error", throwable)
    }
}
