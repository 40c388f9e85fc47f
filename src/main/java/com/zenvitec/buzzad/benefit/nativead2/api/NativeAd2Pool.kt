/*
 * Public entry point for a pool of native ads, with every ad operation handed to a
 * NativeAd2PoolInternal. The constructor takes the feed unit id either explicitly or from the
 * global SDK config. init starts loading and reports the loaded count or an AdError to the
 * listener. The subscription is kept in compositeDisposable, so dispose cancels a pending load as
 * well as disposing the internal pool. Views and listeners are attached per adKey through bind and
 * the add methods.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2PoolInternal
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewComponents
import io.reactivex.disposables.CompositeDisposable

class NativeAd2Pool {
    private val compositeDisposable = CompositeDisposable()

    internal val internalPool: NativeAd2PoolInternal

    @JvmOverloads
    constructor(unitId: String) {
        // feedConfig can be null, in which case the internal pool gets a null feed unit id.
        val feedUnitId = BuzzAdBenefitBase.getInstance().config.feedConfig?.unitId
        internalPool = NativeAd2PoolInternal(unitId, feedUnitId)
    }

    @JvmOverloads
    constructor(nativeUnitId: String, feedUnitId: String) {
        this.internalPool = NativeAd2PoolInternal(nativeUnitId, feedUnitId)
    }

    @JvmOverloads
    fun init(requestAdCount: Int, listener: NativeAd2PoolInitListener): NativeAd2Pool {
        compositeDisposable.add(internalPool
            .loadAds(requestAdCount)
            .subscribe(
                { adCount -> listener.onLoaded(adCount) },
                { throwable -> listener.onError(AdError(throwable)) })
        )

        return this
    }

    /**
     * Shows this pool's ads in the given views under adKey: the slot's ad now, and the next one
     * each time the shown ad is done (clicked and rewarded) while auto refresh is on.
     */
    fun bind(adKey: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) =
        internalPool.bind(adKey, nativeAd2ViewComponents)

    fun unbind(adKey: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) =
        internalPool.unbind(adKey, nativeAd2ViewComponents)

    fun addNativeAd2EventListener(adKey: Int, listener: NativeAd2EventListener) =
        internalPool.addNativeAd2EventListener(adKey, listener)

    fun addNativeAd2StateChangedListener(adKey: Int, listener: NativeAd2StateChangedListener) =
        internalPool.addNativeAd2StateChangedListener(adKey, listener)

    fun dispose() {
        // A disposed CompositeDisposable disposes anything added later straight away, so calling
        // init after dispose cancels its load at once.
        compositeDisposable.dispose()
        internalPool.dispose()
    }
}
