/*
 * Static entry points for the host app. One builds an ExtauthProviderManager bound to a context
 * and lifecycle. The other hooks a native ad so that clicks and participations ask that manager to
 * show the point history message on the ad's view. Both are marked @JvmStatic so Java callers can
 * call them on the object directly.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

object BuzzAdBenefitExtauthProvider {

    @JvmStatic
    fun createExtauthProviderManager(
        context: Context,
        lifecycle: Lifecycle
    ): ExtauthProviderManager {
        // Every call creates a new factory and a new manager, and each manager runs its own
        // dependency injection, so returned managers share no instance state.
        return ExternalAuthProviderManagerFactory().getProviderManager(
            context = context,
            lifecycle = lifecycle
        )
    }

    @JvmStatic
    fun addExtauthNativeAdOnEventListener(
        extauthProviderManager: ExtauthProviderManager,
        nativeAdView: NativeAdView,
        nativeAd: NativeAd
    ) {
        nativeAd.addNativeAdEventListener(object: NativeAdEventListener{
            override fun onClicked(nativeAd: NativeAd) {
                // Only client-side action ads request the point history message on click
                if (nativeAd.ad.isActionTypeForClient()) {
                    extauthProviderManager.requestPointHistoryMessage(nativeAdView, nativeAd.ad)
                }
            }

            // Impressions, reward requests and reward results are all ignored by this listener.
            override fun onImpressed(nativeAd: NativeAd) {
            }

            // On participation the message is requested for every ad, without the client action
            // check that the click path applies.
            override fun onParticipated(nativeAd: NativeAd) {
                extauthProviderManager.requestPointHistoryMessage(nativeAdView, nativeAd.ad)
            }

            override fun onRewardRequested(nativeAd: NativeAd) {
            }

            override fun onRewarded(nativeAd: NativeAd, result: RewardResult?) {
            }
        })
    }
}
