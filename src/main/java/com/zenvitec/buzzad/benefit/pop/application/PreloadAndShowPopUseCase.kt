/*
 * Turns the pop on if it is off and records that, then starts a feed preload. Success or failure,
 * the result is wrapped in a Preload condition and handed to ShowPopUseCase, which decides whether
 * the pop appears.
 */
package com.zenvitec.buzzad.benefit.pop.application

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.lib.BuzzLog
import javax.inject.Inject

/**
 * Turns the pop on for a user who opted in (from the feed), then preloads the feed and shows the
 * pop when the show conditions allow it.
 */
internal class PreloadAndShowPopUseCase @Inject constructor(
    private val feedHandler: FeedHandler,
    private val showPopUseCase: ShowPopUseCase,
    private val popEventTracker: PopEventTracker,
    private val optInManager: BuzzAdPopOptInManager,
) {
    fun execute() {
        // ENABLE is tracked only when the pop was off, so repeated calls record it once.
        if (!optInManager.isPopEnabled()) {
            optInManager.enablePop()
            popEventTracker.trackEvent(PopEventTracker.EventType.ENABLE, PopEventTracker.EventName.POP)
        }
        feedHandler.preload(object : FeedHandler.FeedPreloadListener {
            override fun onPreloaded() {
                showIfAllowed(ShowPopUseCase.Condition.Preload(null))
            }

            override fun onError(throwable: Throwable) {
                // A failed preload still goes to canShowPop; the throwable is passed along so that
                // check can decide.
                showIfAllowed(ShowPopUseCase.Condition.Preload(throwable))
            }
        })
    }

    private fun showIfAllowed(condition: ShowPopUseCase.Condition) {
        if (showPopUseCase.canShowPop(condition)) {
            showPopUseCase.showPop()
        } else {
            // A refusal is only logged at debug level; nothing is reported back to the caller.
            BuzzLog.d(TAG, "Pop is not shown: $condition")
        }
    }

    companion object {
        private const val TAG = "PreloadAndShowPop"
    }
}
