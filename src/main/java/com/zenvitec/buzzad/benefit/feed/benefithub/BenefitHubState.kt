/*
 * A sealed hierarchy, so a when over the state can cover every case. States without data are
 * objects. The detail page and the interstitial keep a returnState, the state to go back to, which
 * onDailyRewardInterstitialClosed restores.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/** What the benefit hub shows now. */
sealed class BenefitHubState {
    /** Nothing over the list; previous is the state it came from. */
    data class Idle(val previous: BenefitHubState?) : BenefitHubState()

    /**
     * Also blocks tryAutoLoading while set.
     */
    object ListLoading : BenefitHubState()

    /** The privacy consent screen is open; the feed loads once the user grants. */
    object ShowPrivacyPolicy : BenefitHubState()

    /** The user refused the privacy consent: the hub closes. */
    object PrivacyPolicyRevoked : BenefitHubState()

    /**
     * The initial list carries only items, while ListLoaded also says how to scroll.
     */
    data class InitialListLoaded(val items: List<FeedListItem>) : BenefitHubState()

    data class ListLoaded(val items: List<FeedListItem>, val scrollTo: BenefitHubFragment.ScrollTo) : BenefitHubState()

    /**
     * Keeps the error for the screen to show.
     */
    data class ListLoadFailed(val error: Throwable) : BenefitHubState()

    /**
     * The fragment's cue to call checkDailyReward.
     */
    object CheckDailyReward : BenefitHubState()

    data class ShowDailyRewardCheckIn(val dailyReward: DailyReward) : BenefitHubState()

    data class ShowDailyRewardDetailPage(val dailyReward: DailyReward, val returnState: BenefitHubState) : BenefitHubState()

    data class ShowDailyRewardInterstitial(val returnState: BenefitHubState) : BenefitHubState()
}
