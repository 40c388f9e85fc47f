/*
 * Each playback step has its own callback; onError carries a status and an optional message.
 */
package com.zenvitec.buzzad.benefit.presentation.video

/** Hears a video creative's playback. */
interface VideoEventListener {
    fun onVideoStarted()

    fun onVideoEnded()

    fun onReplay()

    fun onResume()

    fun onPause()

    fun onLanding()

    fun onError(videoErrorStatus: VideoErrorStatus, message: String?)
}
