/*
 * Keeps a CTA in step with its ad: registered as a native ad listener, it rebinds the presenter on
 * every event except impression.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

/** Redraws an ad's CTA each time its state moves: clicked, reward asked for, rewarded, done. */
class NativeAdCtaRebinder(private val presenter: CtaPresenter) : NativeAdEventListener {
    /**
     * An impression changes none of the fields the presenter reads, so nothing is redrawn.
     */
    override fun onImpressed(nativeAd: NativeAd) {}

    override fun onClicked(nativeAd: NativeAd) = presenter.bind(nativeAd)

    override fun onRewardRequested(nativeAd: NativeAd) = presenter.bind(nativeAd)

    override fun onRewarded(nativeAd: NativeAd, result: RewardResult?) = presenter.bind(nativeAd)

    override fun onParticipated(nativeAd: NativeAd) = presenter.bind(nativeAd)
}
