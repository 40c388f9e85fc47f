/*
 * The callbacks NativeAd makes: onImpressed once, onClicked on every click, and on reward ads
 * onRewardRequested followed by onRewarded, with onParticipated at most once.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult;

/**
 * Hears what happens to a native ad: shown, clicked, reward asked for and answered, and
 * participated (the ad's action is done, rewarded or not).
 */
public interface NativeAdEventListener {
    void onImpressed(NativeAd nativeAd);

    void onClicked(NativeAd nativeAd);

    void onRewardRequested(NativeAd nativeAd);

    void onRewarded(NativeAd nativeAd, RewardResult result);

    void onParticipated(NativeAd nativeAd);
}
