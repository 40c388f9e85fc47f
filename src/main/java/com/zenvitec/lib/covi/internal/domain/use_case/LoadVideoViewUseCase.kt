/*
 * Passes the view request straight to the injected view service and returns its
 * view-and-controller pair unchanged.
 */
package com.zenvitec.lib.covi.internal.domain.use_case

import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.service.VideoViewService

import io.reactivex.Single

import javax.inject.Inject

/**
 * It uses the same C and V as the service it wraps, so the context and view types come from that
 * binding.
 */
class LoadVideoViewUseCase<C, V> @Inject constructor(
    private val videoViewService: VideoViewService<C, V>,
) {
    fun execute(loadVideoViewParams: LoadVideoViewParams<C>): Single<Pair<V, VideoController>> =
        videoViewService.loadView(loadVideoViewParams)
}
