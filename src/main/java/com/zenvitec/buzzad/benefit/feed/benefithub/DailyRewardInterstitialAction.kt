/*
 * No-argument callback that, when invoked, shows the daily reward interstitial through the
 * fragment's helper.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

class DailyRewardInterstitialAction(
    private val fragment: BenefitHubFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.dailyRewardInterstitialViewHelper.showDailyRewardInterstitial()
    }
}
