/*
 * Native ad view that asks its NativeAd2ViewEventListener for the next ad once the current ad is
 * finished. There are three triggers: the overlay's close-button LiveData turning true, the view
 * becoming actually visible, and a participation event while the window has focus. The first two
 * go through canRefreshNativeAd2; the participation event checks only focus and isParticipated.
 * setViewModel connects the overlay and the close-button observer, and attach and detach add and
 * remove that observer again.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewEventListener
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NativeAd2View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NativeAdView(context, attributeSet, defStyleAttr) {

    private var viewModel: NativeAd2ViewModel? = null
    private var eventListener: NativeAd2ViewEventListener? = null

    /**
     * Registered with observeForever, so it is not tied to a lifecycle and has to be removed by
     * hand on detach and when the view model changes.
     */
    private val closeButtonObserver: Observer<Boolean> = Observer { isCloseButtonClicked ->
        if (isCloseButtonClicked) {
            nativeAd?.let { tryLoadingNextAdIfCanRefresh(it) }
        }
    }

    init {
        setNativeType(NativeType.NATIVE2)
    }

    override fun onActualVisibilityChanged() {
        // The base handling runs inside the coroutine, and actualVisible is read after it. When
        // coroutineScope is null, neither the base handling nor the refresh check runs.
        coroutineScope?.launch {
            super.onActualVisibilityChanged()
            if (actualVisible) {
                nativeAd?.let { tryLoadingNextAdIfCanRefresh(it) }
            }
        }
    }

    override fun setNativeAd(nativeAd: NativeAd?) {
        super.setNativeAd(nativeAd)

        // A new listener is added to the ad on every call.
        nativeAd?.addNativeAdEventListener(object : NativeAdEventListener {
            override fun onImpressed(nativeAd: NativeAd) {
                // do nothing
            }

            override fun onClicked(nativeAd: NativeAd) {
                // do nothing
            }

            override fun onParticipated(nativeAd: NativeAd) {
                // Without window focus nothing happens here. The visibility trigger can still
                // refresh later, since canRefreshNativeAd2 accepts isParticipated.
                if (hasWindowFocus() && nativeAd.isParticipated) {
                    eventListener?.tryLoadingNextAd()
                }
            }

            override fun onRewarded(nativeAd: NativeAd, result: RewardResult?) {
                // do nothing
            }

            override fun onRewardRequested(nativeAd: NativeAd) {
                // do nothing
            }

        })
    }

    internal fun setNativeAd2ViewEventListener(nativeAd2ViewEventListener: NativeAd2ViewEventListener?) {
        eventListener = nativeAd2ViewEventListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On the first attach the view model may be null; setViewModel registers the observer in
        // that case.
        viewModel?.nativeOverlayViewModel?.isCloseButtonClicked?.observeForever(closeButtonObserver)
    }

    override fun onDetachedFromWindow() {
        viewModel?.nativeOverlayViewModel?.isCloseButtonClicked?.removeObserver(closeButtonObserver)
        super.onDetachedFromWindow()
    }

    internal fun setViewModel(
        viewModel: NativeAd2ViewModel,
        coroutineScope: CoroutineScope,
        overlayViewLayout: ViewGroup?,
    ) {
        // Detaches from the previous view model's LiveData before replacing it, so an old
        // overlay's close button no longer triggers loads.
        this.viewModel?.nativeOverlayViewModel?.isCloseButtonClicked?.removeObserver(closeButtonObserver)
        this.viewModel = viewModel
        val overlayViewModel = viewModel.nativeOverlayViewModel
        if (overlayViewModel != null) {
            super.initNativeOverlay(overlayViewModel, coroutineScope, overlayViewLayout)

            // Removing before adding keeps a single registration even when onAttachedToWindow has
            // already added the observer.
            overlayViewModel.isCloseButtonClicked.removeObserver(closeButtonObserver)
            overlayViewModel.isCloseButtonClicked.observeForever(closeButtonObserver)
        }
    }

    /**
     * Public, so callers can request a refresh themselves; nothing happens when no event listener
     * is set.
     */
    fun tryLoadingNextAdIfCanRefresh(nativeAd: NativeAd) {
        if (canRefreshNativeAd2(nativeAd)) {
            eventListener?.tryLoadingNextAd()
        }
    }

    companion object {

        private const val TAG = "NativeAd2View"

        /**
         * Example: a clicked ad with reward 0 and actionReward 0 that is neither participated nor
         * rewarded can refresh through nonRewardContent. The same ad with reward 10 and a reward
         * status other than RECEIVED returns false.
         */
        internal fun canRefreshNativeAd2(nativeAd: NativeAd): Boolean {
            val alreadyParticipatedAd =
                nativeAd.isClicked && nativeAd.ad.rewardStatus == Ad.RewardStatus.RECEIVED
            val nonRewardContent =
                nativeAd.ad.reward == 0 && nativeAd.ad.actionReward == 0 && nativeAd.isClicked
            val canRefreshAd = nativeAd.isParticipated || nativeAd.isRewarded
                    || alreadyParticipatedAd || nonRewardContent

            BuzzLog.d(TAG, "canRefreshNativeAd2: $canRefreshAd" +
                    "\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}" +
                    "\n\tnativeAd.isParticipated: ${nativeAd.isParticipated}" +
                    "\n\tnativeAd.isRewarded: ${nativeAd.isRewarded}" +
                    "\n\talreadyParticipatedAd: $alreadyParticipatedAd" +
                    "\n\tnonRewardContent: $nonRewardContent")

            return canRefreshAd
        }
    }
}
