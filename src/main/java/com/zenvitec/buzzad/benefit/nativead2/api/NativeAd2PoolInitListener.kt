/*
 * A pair of callbacks reporting how pool initialisation ended: either a count of loaded ads or an
 * AdError.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.core.ad.AdError

/** Hears how NativeAd2Pool.init ended: how many ads loaded, or why none did. */
interface NativeAd2PoolInitListener {
    fun onLoaded(adCount: Int)

    fun onError(adError: AdError)
}
