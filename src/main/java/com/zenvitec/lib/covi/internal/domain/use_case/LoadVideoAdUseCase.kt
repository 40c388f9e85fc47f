/*
 * Passes the ad request straight to the injected ad service and returns its stream unchanged, with
 * no caching or threading added.
 */
package com.zenvitec.lib.covi.internal.domain.use_case

import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAd
import com.zenvitec.lib.covi.internal.domain.service.VideoAdService

import io.reactivex.Single

import javax.inject.Inject

/**
 * The injector builds it from whatever VideoAdService binding is provided.
 */
class LoadVideoAdUseCase @Inject constructor(
    private val videoAdService: VideoAdService,
) {
    fun execute(loadVideoAdParams: LoadVideoAdParams): Single<VideoAd> = videoAdService.loadAd(loadVideoAdParams)
}
