/*
 * Builds the player for an ad that is already loaded and returns the view with its controller as
 * one Rx result.
 */
package com.zenvitec.lib.covi.internal.domain.service

import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.model.VideoController

import io.reactivex.Single

/** C: what a view is built in (a Context); V: the player view. */
interface VideoViewService<C, V> {
    fun loadView(loadVideoViewParams: LoadVideoViewParams<C>): Single<Pair<V, VideoController>>
}
