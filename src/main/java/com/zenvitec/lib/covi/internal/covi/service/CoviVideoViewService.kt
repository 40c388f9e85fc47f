/*
 * Builds a Covi player view for an ad already stored under the given key and configures it. The
 * view is paired with a CoviVideoController that drives its playback. If nothing is stored for the
 * key, the Single fails with the repository's error and no view is created.
 */
package com.zenvitec.lib.covi.internal.covi.service

import android.content.Context

import io.reactivex.Single

import com.zenvitec.lib.covi.internal.covi.model.CoviVideoController
import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.service.VideoViewService

import javax.inject.Inject

import kr.co.covi.coviad.view.CoviAdPlayerView

internal class CoviVideoViewService @Inject constructor(
    private val adRepository: VastAdRepository,
) : VideoViewService<Context, CoviAdPlayerView> {
    private val mapper = Mapper()

    override fun loadView(loadVideoViewParams: LoadVideoViewParams<Context>): Single<Pair<CoviAdPlayerView, VideoController>> {
        return adRepository.load(loadVideoViewParams.videoAdKey)
            .map { vastAd ->
                val adPlayerView = CoviAdPlayerView(loadVideoViewParams.context)
                adPlayerView.setVastAd(vastAd)
                // ON_WIFI gets the same SDK code as DISABLED. Whether to start on Wi-Fi is left to
                // CoviVideoController.
                adPlayerView.setPlaytype(mapper.map(loadVideoViewParams.autoPlay))
                adPlayerView.setControlsEnabled(false)
                adPlayerView.setOverlayEnabled(false)
                // The controller registers itself as the view's ad listener in its init. It
                // therefore exists before the view is returned to the caller.
                val videoController = CoviVideoController(
                    adPlayerView,
                    loadVideoViewParams.autoPlay,
                    loadVideoViewParams.eventListener,
                    loadVideoViewParams.wifiStateChecker,
                )
                Pair(adPlayerView, videoController)
            }
    }

    companion object
}
