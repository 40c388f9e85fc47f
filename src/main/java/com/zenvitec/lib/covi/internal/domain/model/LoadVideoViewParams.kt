package com.zenvitec.lib.covi.internal.domain.model

/**
 * The player for the ad loaded under videoAdKey, built in context; its events go to eventListener.
 */
data class LoadVideoViewParams<C>(
    val context: C,
    val videoAdKey: String,
    val autoPlay: AutoPlay,
    val eventListener: VideoAdEventListener,
    val wifiStateChecker: WifiStateChecker,
)
