package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

/**
 * User Profile Banner config 로딩 에러 로깅
 */
internal object UserProfileBannerConfigErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Logs at error level only. No fallback value is set here.
        BuzzLog.e("BenefitHubFragmentViewModel", "Failed to load remote config: BuzzBenefitUserProfileBannerEnabled", error)
    }
}
