/*
 * Thin use cases, each wrapping a single call to NativeAdService or RemoteConfigRepository in an
 * invoke operator, so callers write useCase(arg) and get back the service's Single unchanged. The
 * get and refresh cases address a slot by the same integer adKey, and the service alone decides
 * which ad answers.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead.domain.RemoteConfigRepository
import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Single

/** Loads ads into the pool; answers how many arrived. */
internal class LoadAdsUseCase(private val service: NativeAdService) {
    /**
     * requestAdCount goes to the service untouched; the emitted Int is whatever count the service
     * reports.
     */
    operator fun invoke(requestAdCount: Int): Single<Int> = service.loadAds(requestAdCount)
}

/** The ad of a slot: its current one, a pooled one, or a freshly loaded one. */
internal class GetNativeAdUseCase(private val service: NativeAdService) {
    /**
     * Same adKey space as RefreshNativeAdUseCase; here the service may return an ad it already
     * holds.
     */
    operator fun invoke(adKey: Int): Single<NativeAd> = service.getNativeAd(adKey)
}

/** A new ad for a slot. */
internal class RefreshNativeAdUseCase(private val service: NativeAdService) {
    operator fun invoke(adKey: Int): Single<NativeAd> = service.refreshNativeAd(adKey)
}

/** Whether slots move on to a new ad after the current one is done (remote config). */
internal class IsAutoRefreshEnabledOnUseCase(private val remoteConfigRepository: RemoteConfigRepository) {
    /**
     * The answer comes from remote config, not from any local setting.
     */
    operator fun invoke(): Single<Boolean> = remoteConfigRepository.isAutoRefreshEnabled()
}
