/*
 * Public wrapper that passes playback and visibility calls straight through to an internal
 * VideoController. It also holds the video ad key, so applyPersistentVideoStatus can hand that key
 * and the controller to the use case.
 */
package com.zenvitec.lib.covi

import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.use_case.ApplyPersistentVideoStatusUseCase

class BuzzCoviVideoController(
    private val videoAdKey: String,
    private val videoController: VideoController,
    private val applyPersistentVideoStatusUseCase: ApplyPersistentVideoStatusUseCase
) {
    val isPlaying get() = videoController.isPlaying()

    val isVisible get() = videoController.isVisible()

    fun onVisibilityChanged(visible: Boolean) {
        videoController.onVisibilityChanged(visible)
    }

    fun applyPersistentVideoStatus() {
        // The key picks which ad's stored status the use case applies to this controller.
        applyPersistentVideoStatusUseCase.execute(videoAdKey, videoController)
    }

    fun play() {
        videoController.play()
    }

    fun pause() {
        videoController.pause()
    }
}
