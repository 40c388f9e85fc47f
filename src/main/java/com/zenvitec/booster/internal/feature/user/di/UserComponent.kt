/*
 * Declares the object graph for one logged-in user, created through Factory with that user's id
 * bound as the @UserId string. Screens, fragments and views call inject on it to receive their
 * @Inject members, and other code reads the user id, navigators, the banner factory and the
 * referral subcomponent from its provision methods. Objects under @UserScope are shared within one
 * instance of this component.
 */
package com.zenvitec.booster.internal.feature.user.di

import com.zenvitec.booster.internal.feature.banner.presentation.BannerViewModelFactory
import com.zenvitec.booster.internal.feature.campaign.di.ReferralComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceCampaignView
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceV2CampaignView
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarCell
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignResultView
import com.zenvitec.booster.internal.feature.campaign.presentation.details.OptInMarketingCampaignView
import com.zenvitec.booster.internal.feature.campaign.presentation.details.StampCampaignView
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonActivity
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListFragment
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageActivity
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageNavigator
import com.zenvitec.booster.internal.feature.list.presentation.ListEntryPointFragment
import com.zenvitec.booster.internal.feature.page.presentation.PageNavigator
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryActivity
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryFragment
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * The logged-in user's graph (hand-written as DaggerBuzzBoosterComponent.UserComponentImpl). It
 * injects the SDK's screens, fragments and campaign views.
 */
@UserScope
@Subcomponent
internal interface UserComponent {
    fun inject(buzzBoosterCampaign: BuzzBoosterCampaign)
    fun inject(campaignActivity: CampaignActivity)
    fun inject(externalPointExchangeActivity: ExternalPointExchangeActivity)
    fun inject(inAppMessageActivity: InAppMessageActivity)
    fun inject(pointRedemptionHistoryActivity: PointRedemptionHistoryActivity)
    fun inject(listEntryPointFragment: ListEntryPointFragment)
    fun inject(pointFragment: PointFragment)
    fun inject(myRewardsFragment: MyRewardsFragment)
    fun inject(pointRedemptionHistoryFragment: PointRedemptionHistoryFragment)
    fun inject(attendanceCampaignView: AttendanceCampaignView)
    fun inject(attendanceV2CampaignView: AttendanceV2CampaignView)
    fun inject(stampCampaignView: StampCampaignView)
    fun inject(optInMarketingCampaignView: OptInMarketingCampaignView)
    fun inject(campaignResultView: CampaignResultView)
    fun inject(calendarCell: CalendarCell)
    fun inject(gifticonActivity: GifticonActivity)
    fun inject(gifticonListFragment: GifticonListFragment)

    /**
     * The qualifier picks the id bound in Factory.create over any other String in the graph; the
     * view model factories take it the same way.
     */
    @UserId
    fun userId(): String
    fun inAppMessageNavigator(): InAppMessageNavigator
    fun pageNavigator(): PageNavigator
    fun bannerViewModelFactory(): BannerViewModelFactory
    /**
     * Returns the referral subcomponent, which extends this user's graph.
     */
    fun referralComponent(): ReferralComponent

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance @UserId userId: String): UserComponent
    }
}
