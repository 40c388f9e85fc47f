/*
 * Callback contract for one shown ad's lifecycle: impression, click, reward request and its
 * RewardResult, and participation, each handed the NativeAd2 concerned.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

/** Hears the events of the ad a NativeAd2View shows now, on the main thread. */
interface NativeAd2EventListener {
    fun onImpressed(nativeAd2: NativeAd2)

    fun onClicked(nativeAd2: NativeAd2)

    fun onRewardRequested(nativeAd2: NativeAd2)

    fun onRewarded(nativeAd2: NativeAd2, rewardResult: RewardResult)

    fun onParticipated(nativeAd2: NativeAd2)
}
