/*
 * Contract for keyed native ad access: get or replace the ad for a key, and preload a counted
 * batch.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.domain.service

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

internal interface NativeAdService {
    fun getNativeAd(adKey: Int): Single<NativeAd>
    fun loadAds(requestAdCount: Int): Single<Int>
    fun refreshNativeAd(adKey: Int): Single<NativeAd>
}
