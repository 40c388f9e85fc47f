/*
 * Error fallback for item fetches: it wraps the throwable in an AdError only to log its type and
 * message. Only EMPTY_RESPONSE is recovered, as an empty list; every other error is re-emitted as
 * the original throwable, not the wrapper.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.lib.BuzzLog

/**
 * fetchItemList 에러 처리: EMPTY_RESPONSE 는 빈 리스트로 대체
 */
internal object FetchErrorHandler : (Throwable) -> Single<List<FeedListItem>> {

    override fun invoke(throwable: Throwable): Single<List<FeedListItem>> {
        val adError = AdError(throwable)
        BuzzLog.d("BenefitHubFragmentViewModel", "fetchItemList error. type: ${adError.adErrorType}, message: ${adError.message}")
        return if (adError.adErrorType == AdError.AdErrorType.EMPTY_RESPONSE) {
            Single.just(emptyList())
        } else {
            Single.error(throwable)
        }
    }
}
