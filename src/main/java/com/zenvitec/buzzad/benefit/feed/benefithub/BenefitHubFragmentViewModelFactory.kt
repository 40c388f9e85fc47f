/*
 * Creates the benefit hub screen's view model. The constructor supplies the feed config, entry
 * point and three coroutine dispatchers. Every other collaborator is field-injected from the feed
 * component of the provider registered as "BuzzAdBenefit" in Injection.providerMap, so that
 * provider must be registered before create is called. On each call, create injects first and then
 * passes the constructor values and injected services to the view model.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangeTrackService
import com.zenvitec.buzzad.benefit.feed.benefithub.popmodal.OptInPopUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.profile.BenefitHubProfileBannerUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.dagger.base.Injection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The three dispatchers are stored and handed to the view model as they are, in the order main,
 * io, default.
 */
class BenefitHubFragmentViewModelFactory(
    private val feedConfig: FeedConfig,
    private val entryPoint: EntryPoint,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
) : ViewModelProvider.Factory {

    /**
     * The lateinit fields stay unset until injectDependencies runs, and reading one before that
     * throws UninitializedPropertyAccessException. The context is used only to reach its
     * applicationContext, which is cast to Application.
     */
    @Inject lateinit var context: Context
    @Inject lateinit var remoteRetrieveTotalRewardUseCase: RemoteRetrieveTotalRewardUseCase
    @Inject lateinit var feedRemoteConfigService: FeedRemoteConfigService
    @Inject internal lateinit var dailyRewardService: DailyRewardService
    @Inject lateinit var baseRewardUseCase: BaseRewardUseCase
    @Inject lateinit var privacyPolicyManager: PrivacyPolicyManager
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var feedItemLoaderManager: FeedItemLoaderManager
    @Inject lateinit var optInPopUseCase: OptInPopUseCase
    /**
     * This field and the next are nullable and injected through setters. They start as null, and
     * whatever they hold after injection, null included, is passed on to the view model unchanged.
     */
    @set:Inject var buzzRoulette: SdkFeedGame? = null
    @set:Inject var getExternalProfileUseCase: GetExternalProfileUseCase? = null
    @Inject lateinit var feedBannerConfigRepository: FeedBannerConfigRepository
    @Inject lateinit var isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase
    @Inject lateinit var adIdChangeTrackService: AdIdChangeTrackService

    /**
     * A missing map entry makes the nullable cast yield null, so the elvis throws
     * IllegalStateException. An entry of another type fails the cast with ClassCastException.
     */
    private fun injectDependencies() {
        // Injects dependencies from the feed component of the registered BuzzAdBenefit provider.
        val benefitComponentProvider =
            Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
                ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")

        // The component is requested for this factory's feedConfig, and its inject call fills the
        // annotated fields above.
        benefitComponentProvider.getFeedComponent(feedConfig).inject(this)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Injection repeats on every create call, so the fields are refreshed each time.
        injectDependencies()
        // The check passes for BenefitHubFragmentViewModel or any of its supertypes, so a request
        // for ViewModel::class.java also gets this view model.
        if (modelClass.isAssignableFrom(BenefitHubFragmentViewModel::class.java)) {
            // A new BenefitHubProfileBannerUseCase is built for each view model, and the result is
            // cast to T without a check.
            return BenefitHubFragmentViewModel(
                context.applicationContext as Application,
                feedConfig,
                entryPoint,
                mainDispatcher,
                ioDispatcher,
                defaultDispatcher,
                BenefitHubProfileBannerUseCase(),
                feedRemoteConfigService,
                dailyRewardService,
                baseRewardUseCase,
                privacyPolicyManager,
                authManager,
                feedItemLoaderManager,
                optInPopUseCase,
                buzzRoulette,
                getExternalProfileUseCase,
                feedBannerConfigRepository,
                remoteRetrieveTotalRewardUseCase,
                isRestrictedByFamiliesPolicyUseCase,
                adIdChangeTrackService,
            ) as T
        } else {
            // Any unrelated class throws with no message, after injection has already run.
            throw IllegalArgumentException()
        }
    }
}
