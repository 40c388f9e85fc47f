package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

/**
 * bottom banner placement id 로드 에러 로깅
 */
internal object BottomBannerErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Logs at error level with the throwable. No state changes here.
        BuzzLog.e("BenefitHubFragmentViewModel", "Failed to load FeedBottomBannerPlacementId", error)
    }
}
