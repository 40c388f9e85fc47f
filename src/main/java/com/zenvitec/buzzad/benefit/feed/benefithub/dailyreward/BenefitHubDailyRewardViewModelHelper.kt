/*
 * Runs the daily reward (check-in) flow for the benefit hub screen. Reads go through the remote
 * config and daily reward service on the io scheduler and are delivered on the main thread.
 * Results reach the view model only through the three callbacks: one for screen state, one for
 * toasts and one for the daily reward. Every subscription joins the shared compositeDisposable, so
 * disposing it cancels pending work. A typical order is checkCheckInAvailable, then
 * showDailyRewardDetailPage (which may request attendance and starts the interstitial load), then
 * showDailyRewardInterstitial, which uses whatever ad has loaded by then.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward

import io.reactivex.schedulers.Schedulers
import androidx.annotation.StringRes
import io.reactivex.Single
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubState
import com.zenvitec.buzzad.benefit.feed.benefithub.bi_event.BenefitHubDailyRewardEntryPoint
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Reads the current screen state only through viewModel.state.value and never writes it directly;
 * every change goes through setStateCallback.
 */
internal class BenefitHubDailyRewardViewModelHelper(
    val viewModel: BenefitHubFragmentViewModel,
    val compositeDisposable: CompositeDisposable,
    val dailyRewardService: DailyRewardService,
    val feedRemoteConfigService: FeedRemoteConfigService,
    val setStateCallback: (BenefitHubState) -> Unit,
    val setToastMessageCallback: (String) -> Unit,
    val setDailyRewardStateCallback: (DailyReward) -> Unit,
) {
    /**
     * Set only by the interstitial listener when a non-empty batch arrives and never cleared here,
     * so once loaded it stays non-null for later showDailyRewardInterstitial calls.
     */
    var interstitialAd: NativeAd? = null
        private set

    fun checkCheckInAvailable() {
        // A disabled config becomes an error, so "disabled" and a failed fetch both end in the
        // error branch and leave the screen Idle.
        feedRemoteConfigService.isDailyRewardEnabled
            .flatMap { isEnabled ->
                if (isEnabled) dailyRewardService.getDailyReward()
                else Single.error(IllegalStateException("Daily reward is not enabled"))
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dailyReward ->
                setDailyRewardStateCallback(dailyReward)
                // The check-in popup needs both conditions: the reward is not yet attended and the
                // service still reports check-in as available.
                if (!dailyReward.entryPoint.isAttended && dailyRewardService.isCheckInAvailable()) {
                    setStateCallback(BenefitHubState.ShowDailyRewardCheckIn(dailyReward = dailyReward))
                } else {
                    // Idle wraps the current state value, whatever screen was showing.
                    setStateCallback(BenefitHubState.Idle(viewModel.state.value))
                }
            }, { throwable ->
                BuzzLog.d(TAG, "checkCheckInAvailable error: $throwable")
                setStateCallback(BenefitHubState.Idle(viewModel.state.value))
            }).let {
                compositeDisposable.add(it)
            }
    }

    fun checkDailyReward() {
        // Same fetch as checkCheckInAvailable, but it only refreshes the daily reward; the screen
        // state is never touched and errors are only logged.
        feedRemoteConfigService.isDailyRewardEnabled
            .flatMap { isEnabled ->
                if (isEnabled) dailyRewardService.getDailyReward()
                else Single.error(IllegalStateException("Daily reward is not enabled"))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dailyReward ->
                setDailyRewardStateCallback(dailyReward)
            }, { throwable ->
                BuzzLog.d(TAG, "checkDailyReward error: $throwable")
            })
            .let {
                compositeDisposable.add(it)
            }
    }

    fun onDailyRewardCheckInClosed(doNotShowToday: Boolean) {
        if (doNotShowToday) {
            // The close time is handed to the service as epoch milliseconds; the return to Idle
            // below happens whether or not the box was checked.
            dailyRewardService.doNotShowTodayChecked(System.currentTimeMillis())
        }
        setStateCallback(BenefitHubState.Idle(viewModel.state.value))
    }

    fun showDailyRewardDetailPage(dailyRewardEntryPoint: BenefitHubDailyRewardEntryPoint) {
        dailyRewardService.getDailyReward()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dailyReward ->
                setDailyRewardStateCallback(dailyReward)
                // An attended reward opens the detail page at once. Otherwise the detail page
                // opens only after requestDailyRewardAttendance succeeds.
                if (dailyReward.entryPoint.isAttended) {
                    // Leaving the check-in popup means going back to Idle wrapping it rather than
                    // to the popup itself; from any other screen the detail page returns to the
                    // current state.
                    val returnState =
                        if (viewModel.state.value is BenefitHubState.ShowDailyRewardCheckIn) {
                            BenefitHubState.Idle(viewModel.state.value)
                        } else {
                            viewModel.state.value!!
                        }
                    setStateCallback(
                        BenefitHubState.ShowDailyRewardDetailPage(
                            dailyReward,
                            returnState
                        )
                    )
                } else {
                    // Not attended yet: request attendance first
                    requestDailyRewardAttendance(dailyRewardEntryPoint)
                    // The click event is sent here and in the error branch, but not when the
                    // reward was already attended.
                    viewModel.biEventTracker.sendEvent_DailyReward_ReceiveDailyRewardButtonClick(
                        entryPoint = dailyRewardEntryPoint
                    )
                }
                // Runs in both branches right after the attendance request is fired, without
                // waiting for it, so the ad can be ready before the user leaves the detail page.
                loadInterstitial()
            }, { throwable ->
                BuzzLog.d(TAG, "showDailyRewardDetailPage error: $throwable")
                // AdError classifies the throwable so the toast can pick a network or a generic
                // message.
                val adError = AdError(throwable)
                showDailyRewardErrorToast(adError.adErrorType)
                viewModel.biEventTracker.sendEvent_DailyReward_ReceiveDailyRewardButtonClick(
                    entryPoint = dailyRewardEntryPoint
                )
            }).let {
                compositeDisposable.add(it)
            }
    }

    private fun requestDailyRewardAttendance(entryPoint: BenefitHubDailyRewardEntryPoint) {
        // Posts attendance and, on success, shows the detail page with the updated reward plus the
        // server's result message. On failure only an error toast appears.
        dailyRewardService.requestAttendance()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setDailyRewardStateCallback(it)
                // Same return-state rule as in showDailyRewardDetailPage: a check-in popup is
                // replaced by Idle wrapping it.
                val returnState =
                    if (viewModel.state.value is BenefitHubState.ShowDailyRewardCheckIn) {
                        BenefitHubState.Idle(viewModel.state.value)
                    } else {
                        viewModel.state.value!!
                    }

                setStateCallback(
                    BenefitHubState.ShowDailyRewardDetailPage(
                        dailyReward = it,
                        returnState = returnState
                    )
                )
                setToastMessageCallback(it.details.attendanceResultMessage)
                // hasReachedLastDay compares attendedDays with maxAttendableDays; for example, 7
                // of 7 gives true and 6 of 7 gives false.
                viewModel.biEventTracker.sendEvent_DailyReward_DailyRewardReceived(
                    earningReward = it.details.rewardPointAmount,
                    hasReachedLastDay = it.details.attendedDays == it.details.maxAttendableDays,
                    dayOfTheMonth = it.details.attendedDays,
                    maxAttendableDays = it.details.maxAttendableDays,
                    entryPoint = entryPoint
                )
            }, { throwable ->
                BuzzLog.d(TAG, "requestAttendance error: $throwable")
                val adError = AdError(throwable)
                showDailyRewardErrorToast(adError.adErrorType)
            })
            .let {
                compositeDisposable.add(it)
            }
    }

    private fun loadInterstitial() {
        // The unit id is fetched asynchronously first, and the ad load starts only once it
        // arrives. Failures at either step are only logged, leaving interstitialAd unchanged.
        viewModel.getDailyRewardInterstitialUnitId()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ unitId ->
                val adsLoadedListener = object : NativeAdLoader.OnAdsLoadedListener {
                    override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                        if (nativeAds.isNotEmpty()) {
                            // The loader is asked for one ad via count(1), and only the first of
                            // the batch is kept.
                            interstitialAd = nativeAds.first()
                        }
                    }

                    override fun onLoadError(error: AdError) {
                        BuzzLog.d(TAG, "Failed to load interstitial ad: $error")
                    }
                }
                NativeAdLoader(unitId).loadAds(
                    adsLoadedListener,
                    NativeAdLoaderParams.Builder()
                        .count(1)
                        .build()
                )
            }, { throwable ->
                BuzzLog.d(TAG, "Failed to load interstitial unit id: $throwable")
            })
            .let {
                compositeDisposable.add(it)
            }
    }

    fun showDailyRewardErrorToast(adErrorType: AdError.AdErrorType) {
        // CONNECTION_TIMEOUT maps to the check-network message; every other error type maps to the
        // try-again message.
        @StringRes val messageResId = when (adErrorType) {
            AdError.AdErrorType.CONNECTION_TIMEOUT -> R.string.zenvitec_feed_daily_reward_error_message_check_network
            else -> R.string.zenvitec_feed_daily_reward_error_message_try_again
        }

        // The string resolves through the SDK's application context, so no Activity is needed
        // here.
        val core = BuzzAdBenefitBase.getInstance().core
        setToastMessageCallback(core.applicationContext.getString(messageResId))
    }

    fun showDailyRewardInterstitial() {
        // From the detail page, the interstitial inherits that page's returnState, so closing the
        // ad lands where closing the detail page would. From anywhere else it returns to Idle
        // wrapping the current state.
        val returnState = if (viewModel.state.value is BenefitHubState.ShowDailyRewardDetailPage) {
            (viewModel.state.value as BenefitHubState.ShowDailyRewardDetailPage).returnState
        } else {
            BenefitHubState.Idle(viewModel.state.value)
        }

        // With no loaded ad, the interstitial step is skipped and the screen moves straight to
        // returnState.
        if (interstitialAd != null) {
            setStateCallback(
                BenefitHubState.ShowDailyRewardInterstitial(
                    returnState = returnState,
                )
            )
        } else {
            setStateCallback(returnState)
        }
    }

    companion object {
        /**
         * Log tag used by every BuzzLog call in this helper.
         */
        private const val TAG = "BenefitHubDailyRewardViewModelHelper"
    }
}
