/*
 * Requests a video ad from the Covi SDK, stores the returned VastAd under the request's key, and
 * emits it mapped to a domain VideoAd. A view service reading the same repository can only build a
 * player for a key after this save has completed.
 */
package com.zenvitec.lib.covi.internal.covi.service

import io.reactivex.Single

import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAd
import com.zenvitec.lib.covi.internal.domain.service.VideoAdService

import eh.CoviAdRequester
import eh.CoviConfig

import hh.AdError
import hh.VastAd

import javax.inject.Inject

internal class CoviVideoAdService @Inject constructor(
    private val adRepository: VastAdRepository,
) : VideoAdService {
    private val mapper = Mapper()
    private val environment = "prod"

    override fun loadAd(loadVideoAdParams: LoadVideoAdParams): Single<VideoAd> {
        return loadAdFromSdk(loadVideoAdParams)
            .flatMap { vastAd -> adRepository.save(loadVideoAdParams.videoAdKey, vastAd).andThen(Single.just(vastAd)) }
            .map { vastAd -> mapper.map(vastAd) }
    }

    private fun loadAdFromSdk(params: LoadVideoAdParams): Single<VastAd> {
        // Mapper converts AutoPlay and gender to the SDK's string codes. The environment is always
        // the fixed value above.
        val coviConfig = CoviConfig.Builder()
            .environment(environment)
            .pcode(params.pcode)
            .category(params.category)
            .playType(mapper.map(params.autoPlay))
            .age(params.age)
            .gender(mapper.map(params.gender))
            .adId(params.adId)
            .build()

        // The SDK request is made only on subscription, and each subscription makes a new request.
        // Failures are logged and turned into domain exceptions by Mapper.
        return Single.create { emitter ->
            CoviAdRequester(coviConfig)
                .requestAd(object : CoviAdRequester.Listener {
                    override fun onLoadSuccess(vastAd: VastAd) {
                        emitter.onSuccess(vastAd)
                    }

                    override fun onLoadFailure(adError: AdError) {
                        logLoadError(adError)
                        emitter.onError(mapper.map(adError))
                    }
                })
        }
    }

    private fun logLoadError(adError: AdError) {
        BuzzLog.e("CoviVideoAdServiceImpl", "${adError.code}: ${adError.message}")
    }

    companion object
}
