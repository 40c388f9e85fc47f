/*
 * Declares a Dagger subcomponent bound to ReferralScope, whose only entry point injects a
 * ReferralActivity's fields.
 */
package com.zenvitec.booster.internal.feature.campaign.di

import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralActivity
import dagger.Subcomponent

/** One referral flow's graph, under the user's (hand-written as DaggerBuzzBoosterComponent.ReferralComponentImpl). */
@ReferralScope
@Subcomponent
internal interface ReferralComponent {
    fun inject(referralActivity: ReferralActivity)
}
