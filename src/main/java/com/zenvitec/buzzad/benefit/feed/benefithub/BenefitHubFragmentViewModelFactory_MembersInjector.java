/*
 * A static helper that copies fourteen dependencies onto a BenefitHubFragmentViewModelFactory
 * through its setters and keeps no state of its own. It does no checks: whatever is passed, null
 * included, reaches the factory as given. The two nullable view model parameters, SdkFeedGame and
 * GetExternalProfileUseCase, may be absent. Every dependency must be set here before the factory
 * builds a view model, since it reads them from these properties.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub;

import android.content.Context;

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangeTrackService;
import com.zenvitec.buzzad.benefit.feed.benefithub.popmodal.OptInPopUseCase;
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;

/**
 * Written by hand in the style of Dagger's generated members injectors: sets the factory's
 * injected properties through their setters, in declaration order.
 */
public final class BenefitHubFragmentViewModelFactory_MembersInjector {
    /**
     * The private constructor leaves only static use.
     */
    private BenefitHubFragmentViewModelFactory_MembersInjector() {
    }

    /**
     * The parameter order matches the setter order below, with the context first. Adding a
     * dependency to the factory means adding both a parameter and a setter call here.
     */
    public static void injectMembers(BenefitHubFragmentViewModelFactory instance, Context context,
                                     RemoteRetrieveTotalRewardUseCase remoteRetrieveTotalRewardUseCase,
                                     FeedRemoteConfigService feedRemoteConfigService,
                                     DailyRewardService dailyRewardService, BaseRewardUseCase baseRewardUseCase,
                                     PrivacyPolicyManager privacyPolicyManager, AuthManager authManager,
                                     FeedItemLoaderManager feedItemLoaderManager, OptInPopUseCase optInPopUseCase,
                                     SdkFeedGame buzzRoulette, GetExternalProfileUseCase getExternalProfileUseCase,
                                     FeedBannerConfigRepository feedBannerConfigRepository,
                                     IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase,
                                     AdIdChangeTrackService adIdChangeTrackService) {
        instance.setContext(context);
        instance.setRemoteRetrieveTotalRewardUseCase(remoteRetrieveTotalRewardUseCase);
        instance.setFeedRemoteConfigService(feedRemoteConfigService);
        // This setter's name carries a suffix the others lack, and it must be called by exactly
        // that name.
        instance.setDailyRewardService$torvirex(dailyRewardService);
        instance.setBaseRewardUseCase(baseRewardUseCase);
        instance.setPrivacyPolicyManager(privacyPolicyManager);
        instance.setAuthManager(authManager);
        instance.setFeedItemLoaderManager(feedItemLoaderManager);
        instance.setOptInPopUseCase(optInPopUseCase);
        instance.setBuzzRoulette(buzzRoulette);
        instance.setGetExternalProfileUseCase(getExternalProfileUseCase);
        instance.setFeedBannerConfigRepository(feedBannerConfigRepository);
        // The setter name drops the leading "Is" of the parameter's type.
        instance.setRestrictedByFamiliesPolicyUseCase(isRestrictedByFamiliesPolicyUseCase);
        instance.setAdIdChangeTrackService(adIdChangeTrackService);
    }
}
