/*
 * Connects a CoviAdPlayerView to the domain VideoController. It registers itself as the view's ad
 * listener and tracks readiness, visibility, end and earlier playing state. From these and the
 * AutoPlay setting it decides whether to play or pause. Player callbacks update that state and are
 * passed on to the VideoAdEventListener.
 */
package com.zenvitec.lib.covi.internal.covi.model

import com.zenvitec.lib.covi.internal.domain.model.AutoPlay
import com.zenvitec.lib.covi.internal.domain.model.VideoAdEventListener
import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.model.WifiStateChecker

import kr.co.covi.coviad.view.CoviAdPlayerView

internal class CoviVideoController(
    private val view: CoviAdPlayerView,
    private val autoPlay: AutoPlay,
    private val listener: VideoAdEventListener,
    private val wifiStateChecker: WifiStateChecker
) : VideoController, CoviAdPlayerView.AdListener {

    private var ready: Boolean = false
    private var visible: Boolean = false
    private var wasPlaying: Boolean = false
    /**
     * Once set, play is ignored until onVideoStarted or onReplay clears it.
     */
    private var ended: Boolean = false

    init {
        view.setAdListener(this)
    }

    override fun isVisible(): Boolean { return visible }

    override fun isPlaying(): Boolean { return view.isPlaying() }

    override fun play() {
        if (ended) return
        // Playback cannot start before onReadyToPlay or while the view is hidden.
        if (!ready || !visible) return
        view.play()
    }

    override fun pause() {
        view.pause()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        this.visible = visible
        updatePlayback()
    }

    // Resumes or starts playback when the ad is ready and visible, otherwise remembers the state and pauses
    private fun updatePlayback() {
        if (!ready) return
        if (ended) return

        if (visible) {
            if (wasPlaying) {
                play()
                return
            }
            val willPlay = when (autoPlay) {
                AutoPlay.ENABLED -> true
                AutoPlay.DISABLED -> false
                // The Wi-Fi state is read at each visibility change, not once at construction.
                AutoPlay.ON_WIFI -> wifiStateChecker.isWifiEnabled
            }
            if (willPlay) {
                play()
                return
            }
        }

        // Remembers whether the video was running before pausing. When the view becomes visible
        // again, it resumes even if autoplay alone would not start it.
        wasPlaying = isPlaying()
        pause()
    }

    override fun onVideoStarted() {
        // The listener gets the old ended flag before it is cleared, so it can tell a restart
        // after completion from a first start.
        listener.onVideoStarted(ended)
        ended = false
    }

    override fun onVideoEnded() {
        ended = true
        listener.onVideoEnded()
    }

    override fun setPlayEnded() {
        ended = true
        // Besides blocking play, this marks the ad as completed in the player view itself.
        view.setAdCompleted(true)
    }

    override fun onPause() {
        listener.onPause()
    }

    override fun onResume() {
        listener.onResume()
    }

    override fun onReadyToPlay() {
        ready = true
        updatePlayback()
    }

    override fun onError() {
        ready = false
        updatePlayback()
        // Clears the remembered playing state so the video does not resume on its own after an
        // error.
        wasPlaying = false
        listener.onError()
    }

    override fun onLanding() {
        listener.onLanding()
    }

    override fun onReplay() {
        ended = false
        listener.onReplay()
    }
}
