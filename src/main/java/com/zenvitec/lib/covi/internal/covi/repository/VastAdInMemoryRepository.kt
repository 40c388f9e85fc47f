/*
 * Keeps loaded VastAd objects in a process-wide map keyed by video ad key. Save and lookup are
 * wrapped in Rx Completable and Single, so the map is touched only when they are subscribed.
 */
package com.zenvitec.lib.covi.internal.covi.repository

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

import hh.VastAd

internal object VastAdInMemoryRepository: VastAdRepository {

    private val vastAds = hashMapOf<String, VastAd>()

    override fun save(videoAdKey: String, vastAd: VastAd): Completable {
        return Completable.create {
            storeVastAd(videoAdKey, vastAd, it)
        }
    }

    private fun storeVastAd(videoAdKey: String, vastAd: VastAd, emitter: CompletableEmitter) {
        // A repeated key replaces the earlier ad.
        vastAds[videoAdKey] = vastAd
        emitter.onComplete()
    }

    override fun load(videoAdKey: String): Single<VastAd> {
        return Single.create {
            loadVastAd(videoAdKey, it)
        }
    }

    private fun loadVastAd(videoAdKey: String, emitter: SingleEmitter<VastAd>) {
        val vastAd = vastAds[videoAdKey]
        // An unknown key fails the Single with IllegalStateException instead of emitting null.
        if (vastAd == null) {
            emitter.onError(IllegalStateException("VastAd with videoAdKey($videoAdKey) is not found"))
            return
        }
        emitter.onSuccess(vastAd)
    }
}
