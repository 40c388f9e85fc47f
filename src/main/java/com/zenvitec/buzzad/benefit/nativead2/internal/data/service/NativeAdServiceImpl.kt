/*
 * Hands out native ads by integer key. An ad already assigned to a key is reused; otherwise one is
 * taken from a pool filled by loadAds, and only when that pool is empty is a single ad fetched
 * from the repository. Assignments stay in usingNativeAds until refreshNativeAd replaces them or
 * dispose clears both collections.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.data.service

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository.NativeAdRepository
import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

internal class NativeAdServiceImpl(
    nativeAdRepository: NativeAdRepository
) : NativeAdService {

    private val repository: NativeAdRepository = nativeAdRepository
    /**
     * Maps each key to its assigned ad; once a key is set, getNativeAd returns the same ad for it.
     */
    private val usingNativeAds = HashMap<Int, NativeAd>()
    private val availableNativeAds = ArrayDeque<NativeAd>()

    override fun getNativeAd(adKey: Int): Single<NativeAd> {
        return if (usingNativeAds.containsKey(adKey)) {
            Single.just(usingNativeAds[adKey])
        } else if (availableNativeAds.isNotEmpty()) {
            usingNativeAds[adKey] = availableNativeAds.removeFirst()
            Single.just(usingNativeAds[adKey])
        } else {
            // first() throws on an empty list, so an empty response makes the returned Single fail
            // and leaves the key unassigned.
            repository.loadNativeAds(1, false)
                .flatMap {
                    usingNativeAds[adKey] = it.first()
                    Single.just(it.first())
                }
        }
    }

    override fun loadAds(requestAdCount: Int): Single<Int> {
        // Ads are appended to the back of the pool, and the Single emits the number actually
        // received; for example, asking for 3 and getting 2 emits 2.
        return repository.loadNativeAds(requestAdCount, true)
            .flatMap { nativeAds ->
                nativeAds.map { nativeAd ->
                    availableNativeAds.add(nativeAd)
                }
                Single.just(nativeAds.size)
            }
    }

    override fun refreshNativeAd(adKey: Int): Single<NativeAd> {
        return repository.loadNativeAds(1, false)
            .flatMap {
                usingNativeAds[adKey] = it.first()
                Single.just(it.first())
            }
    }

    internal fun dispose() {
        availableNativeAds.clear()
        usingNativeAds.clear()
    }
}
