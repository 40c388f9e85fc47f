/*
 * Copies the stored ended flag onto a freshly built controller, so a view rebuilt for the same key
 * starts in the ended state.
 */
package com.zenvitec.lib.covi.internal.domain.use_case

import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository

import javax.inject.Inject

/**
 * Gives a new controller of a video ad the status its key kept: an ad already played to its end stays ended.
 */
class ApplyPersistentVideoStatusUseCase @Inject constructor(
    private val persistentVideoStatusRepository: PersistentVideoStatusRepository,
) {
    fun execute(videoAdKey: String, videoController: VideoController) {
        // Only the ended case is pushed: a key that was never marked, or was set to false, leaves
        // the controller in its own starting state.
        if (persistentVideoStatusRepository.isPlayEnded(videoAdKey)) {
            videoController.setPlayEnded()
        }
    }
}
