/*
 * A single callback through which a view asks for its next ad.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

/** What a NativeAd2View asks of its slot: show the next ad if one may come. */
internal interface NativeAd2ViewEventListener {
    fun tryLoadingNextAd()
}
