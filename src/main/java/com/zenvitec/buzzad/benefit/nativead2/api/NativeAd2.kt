/*
 * Read-only view of a NativeAd for callers: title, description and revenue type turn null into
 * empty text, and equality follows the wrapped ad.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

data class NativeAd2 internal constructor(
    internal val nativeAd: NativeAd
) {

    val title: String
        get() = nativeAd.title ?: ""

    val description: String
        get() = nativeAd.description ?: ""

    val revenueType: String
        get() = nativeAd.revenueType ?: ""

    val reward: Int
        get() = nativeAd.reward
}
