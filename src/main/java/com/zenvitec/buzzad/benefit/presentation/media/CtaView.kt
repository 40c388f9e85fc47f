/*
 * Defines the three drawing calls every CTA button implements. Subclasses choose the look, and
 * CtaPresenter picks which call to make.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * An ad's call-to-action button. CtaPresenter tells it what to show: the call to action with the
 * reward still to earn, or that the ad is done.
 */
abstract class CtaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * reward is the ad's total reward, which may be 0.
     */
    abstract fun showCallToAction(callToAction: String, reward: Int)

    abstract fun showParticipated(callToAction: String)

    abstract fun showRewardRequested(callToAction: String)
}
