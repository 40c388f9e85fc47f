/*
 * Callbacks that follow one view slot's ad from request, through each following ad, to completion
 * or failure.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.core.ad.AdError

/** Hears a NativeAd2View's ad slot: asked for an ad, got the next one, no more ads, or failed. */
interface NativeAd2StateChangedListener {
    fun onRequested()

    fun onNext(nativeAd2: NativeAd2)

    fun onComplete()

    fun onError(adError: AdError)
}
