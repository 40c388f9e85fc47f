/*
 * Loads native ads for one unit id through a NativeAdLoader, asking only for non-image,
 * non-large-banner types. The loader's Single gets a 5-second timeout, is subscribed on the IO
 * scheduler and delivers on the main thread; loadNativeAds simply passes through to that chain.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.data.repository

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository.NativeAdRepository
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import java.util.concurrent.TimeUnit

internal class NativeAdRepositoryImpl(unitId: String) : NativeAdRepository {

    private val adLoader = NativeAdLoader(unitId)

    /**
     * If the loader has not emitted within TIMEOUT_MILLIS (5000 ms), the Single fails with a
     * TimeoutException instead of waiting. isFirstRequest becomes the refresh flag of the request.
     */
    private fun requestNativeAds(adCount: Int?, isFirstRequest: Boolean) =
        NativeAdLoaderParams.Builder()
            .count(adCount)
            .imageTypesEnabled(false)
            .sdkBannerLargeTypeEnabled(false)
            .refresh(isFirstRequest)
            .build()
            .let { adLoader.loadAds(it) }
            .timeout(
                TIMEOUT_MILLIS,
                TimeUnit.MILLISECONDS
            )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            // results are delivered on the main thread
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    override fun loadNativeAds(adCount: Int, isFirstRequest: Boolean): Single<List<NativeAd>> {
        return requestNativeAds(adCount, isFirstRequest)
    }

    companion object {
        private const val TIMEOUT_MILLIS = 5000L
    }
}
