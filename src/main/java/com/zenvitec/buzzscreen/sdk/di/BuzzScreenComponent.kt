package com.zenvitec.buzzscreen.sdk.di

// Lines starting with //LATER wire the feed's tab views and video player, whose classes the code does not
// hold (see README, "Left out of the build"); drop the prefix when they come in.

import android.content.Context

import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.CoreLockerActivity
import com.zenvitec.buzzscreen.sdk.LockerService
import com.zenvitec.buzzscreen.sdk.cardview.LockCardViewFragment
import com.zenvitec.buzzscreen.sdk.feed.Feed
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedChannelPageView
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedLandingView
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.VideoPlayerActivity
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.list.FeedCategoriesListView
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.list.FeedChannelsListView
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.tab.BookmarkView
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.tab.ExploreView
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.tab.FollowingView
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.tab.ForYouView
//LATER import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.tab.VideosView
import com.zenvitec.buzzscreen.sdk.model.conversion.ConversionTracker
import com.zenvitec.buzzscreen.sdk.model.eventbus.ActivationEventBus
import com.zenvitec.buzzscreen.sdk.model.eventbus.CampaignEventBus
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyGrantConsentDialog
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyManager
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyRevokeConsentDialog
import com.zenvitec.buzzscreen.sdk.roulette.RouletteManager
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.dagger.base.qualifier.SdkName
import com.zenvitec.dagger.base.qualifier.UnitId
import com.zenvitec.locker.BuzzLocker
import com.zenvitec.locker.CampaignPool

/**
 * Scoped bindings are shared by every target injected through the same component instance, so each
 * scope needs its own component.
 */
@BuzzScreenScope
internal interface BuzzScreenComponent {
    /**
     * Provision methods let code that is not an injection target pull objects from the graph
     * directly.
     */
    fun rouletteManger(): RouletteManager

    fun conversionTracker(): ConversionTracker

    fun privacyManager(): PrivacyManager

    fun privacyPreferenceStore(): PrivacyPreferenceStore

    fun activationEventBus(): ActivationEventBus

    fun campaignEventBus(): CampaignEventBus

    /**
     * Members injection fills fields of the given instance in place. Dagger matches the declared
     * parameter type, so a subclass instance only gets that type's fields and needs its own method
     * here.
     */
    fun inject(buzzScreen: BuzzScreen)

     fun inject(coreLockerActivity: CoreLockerActivity)

     fun inject(lockerService: LockerService)

     fun inject(lockCardViewFragment: LockCardViewFragment)

    fun inject(feed: Feed)

    fun inject(feedChannelPageView: FeedChannelPageView)

    fun inject(feedLandingView: FeedLandingView)

//LATER     fun inject(videoPlayerActivity: VideoPlayerActivity)

    fun inject(FeedCategoriesListView: FeedCategoriesListView)

    fun inject(FeedChannelsListView: FeedChannelsListView)

//LATER     fun inject(bookmarkView: BookmarkView)

//LATER     fun inject(exploreView: ExploreView)

//LATER     fun inject(followingView: FollowingView)

//LATER     fun inject(forYouView: ForYouView)

//LATER     fun inject(videosView: VideosView)

    fun inject(privacyConsentDialog: PrivacyGrantConsentDialog)

    fun inject(privacyManagementDialog: PrivacyRevokeConsentDialog)

    fun inject(buzzLocker: BuzzLocker)

    fun inject(campaignPool: CampaignPool)

    /**
     * The qualifiers keep appId, unitId and sdkName apart, because all three are plain Strings.
     */
    interface Factory {
        fun create(
            context: Context,
            @AppId appId: String,
            @UnitId unitId: String,
            @SdkName sdkName: String
        ): BuzzScreenComponent
    }
}
