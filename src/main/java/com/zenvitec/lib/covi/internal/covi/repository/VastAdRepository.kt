/*
 * Contract for storing and fetching a VastAd by video ad key as Rx streams.
 */
package com.zenvitec.lib.covi.internal.covi.repository

import io.reactivex.Completable
import io.reactivex.Single

import hh.VastAd

internal interface VastAdRepository {
    fun save(videoAdKey: String, vastAd: VastAd): Completable

    fun load(videoAdKey: String): Single<VastAd>
}
