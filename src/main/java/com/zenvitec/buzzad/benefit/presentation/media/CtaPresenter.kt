/*
 * Maps a native ad's state to one of three CtaView calls. It keeps no state, so bind can be called
 * again whenever the ad changes.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/**
 * Chooses what an ad's CTA shows from the ad's state: done (participated or already rewarded),
 * waiting for its reward, or the call to action with the reward still to earn.
 */
class CtaPresenter(private val ctaView: CtaView) {
    fun bind(nativeAd: NativeAd) {
        // A null or empty call to action falls back to the default text.
        val callToAction = nativeAd.ad.callToAction?.takeIf { it.isNotEmpty() } ?: DEFAULT_CALL_TO_ACTION
        when {
            // "Done" is checked before "requested", so an ad that was already rewarded shows as
            // done even while its request flag is still set.
            nativeAd.isParticipated || nativeAd.ad.rewardStatus == Ad.RewardStatus.RECEIVED ->
                ctaView.showParticipated(callToAction)
            nativeAd.isRewardRequested -> ctaView.showRewardRequested(callToAction)
            else -> ctaView.showCallToAction(callToAction, nativeAd.reward)
        }
    }

    companion object {
        const val DEFAULT_CALL_TO_ACTION = "참여하기"
    }
}
