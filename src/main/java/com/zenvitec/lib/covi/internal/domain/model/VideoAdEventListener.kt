/*
 * Callbacks that a video player sends as an ad plays, pauses, fails, lands or replays.
 */
package com.zenvitec.lib.covi.internal.domain.model

interface VideoAdEventListener {
    /** wasEnded: the video had played to its end before, so this start is a restart. */
    fun onVideoStarted(wasEnded: Boolean)

    fun onVideoEnded()

    fun onPause()

    fun onResume()

    fun onError()

    fun onLanding()

    fun onReplay()
}
