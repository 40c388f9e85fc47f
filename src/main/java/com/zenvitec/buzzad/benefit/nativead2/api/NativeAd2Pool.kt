package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2PoolInternal
import io.reactivex.disposables.CompositeDisposable

class NativeAd2Pool {
    private val compositeDisposable = CompositeDisposable()

    internal val internalPool: NativeAd2PoolInternal

    @JvmOverloads
    constructor(unitId: String) {
        // The feed unit id comes from the global config. It is null when no feed config is set.
        val feedUnitId = BuzzAdBenefitBase.getInstance().config.feedConfig?.unitId
        internalPool = NativeAd2PoolInternal(unitId, feedUnitId)
    }

    @JvmOverloads
    constructor(nativeUnitId: String, feedUnitId: String) {
        this.internalPool = NativeAd2PoolInternal(nativeUnitId, feedUnitId)
    }

    /**
     * Each call starts another load whose subscription is kept until dispose. Returns this for
     * chaining.
     */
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

    fun dispose() {
        // Pending load subscriptions are disposed before the internal pool.
        compositeDisposable.dispose()
        internalPool.dispose()
    }
}
