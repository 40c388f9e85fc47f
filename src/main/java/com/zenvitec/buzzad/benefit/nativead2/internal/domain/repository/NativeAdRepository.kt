/*
 * Contract for fetching a requested number of native ads asynchronously as a single RxJava list.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

internal interface NativeAdRepository {
    fun loadNativeAds(adCount: Int, isFirstRequest: Boolean) : Single<List<NativeAd>>
}
