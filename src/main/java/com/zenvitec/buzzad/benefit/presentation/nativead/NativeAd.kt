/*
 * Wraps one server ad together with the state a view drives: impression, click, reward request and
 * participation, each reported to the registered listeners. onImpression fires the tracking GETs
 * only once. onClick opens the landing and, depending on the reward status, either participates at
 * once or posts a reward request through NativeAdEventSender. The reward answer comes back on the
 * main thread. It either marks the ad received and participated, or clears the request flag so a
 * later click retries. dispose cancels pending calls and drops the listeners.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One loaded ad of a unit and what happened to it. A view reports its impression and clicks here;
 * a click opens the landing and, when the ad carries a reward, asks the server for it. The ad is
 * participated once its action is done: rewarded, already received, or clicked without a reward.
 */
class NativeAd(val unitId: String, val ad: Ad) {
    /**
     * Copy-on-write, so a listener may add or remove listeners while being called without breaking
     * the loop.
     */
    private val listeners = CopyOnWriteArrayList<NativeAdEventListener>()
    /**
     * Holds the pending impression and reward calls so that dispose can cancel them.
     */
    private val disposables = CompositeDisposable()

    val id: Long get() = ad.id
    val title: String? get() = ad.title
    val description: String? get() = ad.description
    val revenueType: String? get() = ad.revenueType
    /**
     * The ad's total reward, which can differ from ad.reward. onClick asks for a reward only when
     * ad.reward is positive.
     */
    val reward: Int get() = ad.totalReward

    var isImpressed: Boolean = false
        private set
    var isClicked: Boolean = false
        private set
    var isRewardRequested: Boolean = false
        private set
    var isRewarded: Boolean = false
        private set
    var isParticipated: Boolean = false
        private set

    fun addNativeAdEventListener(listener: NativeAdEventListener) {
        // addIfAbsent makes adding the same listener twice a no-op, so that listener is called
        // once per event.
        listeners.addIfAbsent(listener)
    }

    fun removeNativeAdEventListener(listener: NativeAdEventListener) {
        listeners.remove(listener)
    }

    /** Called by the view the first time the ad is on screen; later calls do nothing. */
    fun onImpression() {
        if (isImpressed) return
        isImpressed = true
        // Sends one GET per url on the io scheduler. A failure is only logged, and the ad still
        // counts as impressed.
        ad.impressionUrls.forEach { url ->
            disposables.add(
                NativeAdEventSender.sendImpression(url).subscribeOn(Schedulers.io())
                    .subscribe({}, { BuzzLog.e(TAG, "Impression failed: $url", it) }),
            )
        }
        listeners.forEach { it.onImpressed(this) }
    }

    fun onClick(context: Context, navigator: BuzzAdNavigator = BuzzAdNavigator()) {
        // Set on every click; each later click calls onClicked and opens the landing again.
        isClicked = true
        listeners.forEach { it.onClicked(this) }
        ad.clickUrl?.takeIf { it.isNotEmpty() }?.let { navigator.navigate(context, it) }
        val rewardUrl = ad.rewardUrl
        // The branches are checked in order. For example, an ad with reward 10, a reward url and
        // an action that is not client-side asks for the reward. One with totalReward 0 is
        // participated at once. One with a positive reward but no url, or with a client-side
        // action, is left unchanged.
        when {
            // An ad that is already done, or has a request in flight, never asks twice.
            isParticipated || isRewardRequested -> Unit
            ad.rewardStatus == Ad.RewardStatus.RECEIVED -> participate()
            ad.reward > 0 && !rewardUrl.isNullOrEmpty() && !ad.isActionTypeForClient -> requestReward(rewardUrl)
            ad.totalReward == 0 -> participate()
        }
    }

    private fun requestReward(rewardUrl: String) {
        // Set before the call, so a second click while waiting skips the request.
        isRewardRequested = true
        listeners.forEach { it.onRewardRequested(this) }
        val core = BuzzAdBenefitBase.getInstance().core
        // A missing auth token is sent as an empty session key.
        val params = mapOf<String, Any>(
            "ad_id" to ad.id,
            "unit_id" to unitId,
            "session_key" to (core.authManager.authToken ?: ""),
        )
        // The result is handled on the main thread. The sender maps every error to a RewardResult,
        // so this subscribe needs no error handler.
        disposables.add(
            NativeAdEventSender.requestReward(rewardUrl, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result -> onRewardResult(result) },
        )
    }

    private fun onRewardResult(result: RewardResult) {
        if (result == RewardResult.SUCCESS || result == RewardResult.ALREADY_PARTICIPATED) {
            // Both answers count as received, but only SUCCESS sets isRewarded. For example,
            // ALREADY_PARTICIPATED leaves isRewarded false yet still participates.
            isRewarded = result == RewardResult.SUCCESS
            // Marking the ad RECEIVED makes CtaPresenter draw it as done.
            ad.rewardStatus = Ad.RewardStatus.RECEIVED
            listeners.forEach { it.onRewarded(this, result) }
            participate()
        } else {
            // A failed request may be tried again with the next click.
            isRewardRequested = false
            listeners.forEach { it.onRewarded(this, result) }
        }
    }

    private fun participate() {
        // This guard makes onParticipated fire at most once per ad.
        if (isParticipated) return
        isParticipated = true
        listeners.forEach { it.onParticipated(this) }
    }

    fun dispose() {
        // clear leaves the container usable, so a later click can still send its reward request;
        // the listeners are dropped too.
        disposables.clear()
        listeners.clear()
    }

    override fun toString(): String = "NativeAd(id=$id, title=$title, unitId=$unitId)"

    companion object {
        private const val TAG = "NativeAd"
    }
}
