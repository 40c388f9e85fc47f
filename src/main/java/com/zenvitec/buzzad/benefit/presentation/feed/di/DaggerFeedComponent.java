/*
 * Wires one feed unit's objects from a base component and a FeedConfig. The constructor builds the
 * providers once. Those wrapped in DoubleCheck hand out one instance for the component's life: the
 * remote config service, the item loader manager and the feed handler. The other providers build
 * anew on every get. inject fills a view model factory from these providers and the base
 * component, and feedHandler gives the cached handler. Because the item loader manager is shared,
 * every factory injected by one component sees the same item caches.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService;
import com.zenvitec.buzzad.benefit.core.auth.LoadAdIdUseCase;
import com.zenvitec.buzzad.benefit.di.BenefitBaseComponent;
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseModule_ProvideExternalProfileHttpClientFactory;
import com.zenvitec.buzzad.benefit.externalprofile.data.repository.ExternalProfileRepositoryImpl;
import com.zenvitec.buzzad.benefit.externalprofile.data.source.remote.ExternalProfileDataSourceRetrofit;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory;
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModelFactory_MembersInjector;
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangeTrackService;
import com.zenvitec.buzzad.benefit.feed.benefithub.popmodal.OptInPopUseCase;
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository_Factory;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler_Factory;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService_Factory;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigCacheDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigDefaultDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigRemoteDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.mapper.FeedRemoteConfigMapper;
import com.zenvitec.buzzad.benefit.presentation.feed.data.repository.FeedRemoteConfigRepositoryImpl;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedRemoteConfigUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.LocalComputeTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.PreloaderUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the style of Dagger's generated components: a feed unit's graph on top of
 * the base component. The feed's remote config service and item loaders live as long as the
 * component; each inject gets the rest new.
 */
public final class DaggerFeedComponent {
    private DaggerFeedComponent() {
    }

    public static FeedComponent create(BenefitBaseComponent baseComponent, FeedConfig feedConfig) {
        // Null arguments fail here, before any provider is built.
        return new FeedComponentImpl(Preconditions.checkNotNull(baseComponent), Preconditions.checkNotNull(feedConfig));
    }

    private static final class FeedComponentImpl implements FeedComponent {
        private final BenefitBaseComponent baseComponent;
        private final FeedConfig feedConfig;
        /**
         * Holds the context read from the base component when the graph was made, not a fresh read
         * on each get.
         */
        private final Provider<Context> contextProvider;
        private final Provider<FeedRemoteConfigService> feedRemoteConfigServiceProvider;
        private final Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider;
        private final Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider;
        private final Provider<FeedHandler> feedHandlerProvider;

        private FeedComponentImpl(BenefitBaseComponent baseComponent, FeedConfig feedConfig) {
            this.baseComponent = baseComponent;
            this.feedConfig = feedConfig;
            // InstanceFactory.create rejects null, so a null context, unit id or app id fails
            // construction.
            this.contextProvider = InstanceFactory.create(baseComponent.context());
            Provider<String> unitIdProvider = InstanceFactory.create(feedConfig.getUnitId());
            // The use case's chain is built inside a lambda, so none of it exists until the
            // service factory asks for it. All four data sources and the mapper serve this unit's
            // id, and the cache is kept in the base component's DataStore.
            this.feedRemoteConfigServiceProvider = DoubleCheck.provider(FeedRemoteConfigService_Factory.create(
                    contextProvider, unitIdProvider, () -> new FeedRemoteConfigUseCase(new FeedRemoteConfigRepositoryImpl(
                            feedConfig.getUnitId(), new FeedRemoteConfigCacheDataSource(baseComponent.dataStore()),
                            new FeedRemoteConfigRemoteDataSource(feedConfig.getUnitId()),
                            new FeedRemoteConfigDefaultDataSource(feedConfig.getUnitId()), new FeedRemoteConfigMapper()))));
            // Must be assigned before feedHandlerProvider, which takes it; reading a final field
            // before it is assigned would not compile.
            this.feedItemLoaderManagerProvider = DoubleCheck.provider(() -> new FeedItemLoaderManager(feedConfig.getUnitId()));
            // Not wrapped in DoubleCheck, so each get builds a new use case over the base reward
            // use case.
            this.remoteRetrieveTotalRewardUseCaseProvider =
                    () -> new RemoteRetrieveTotalRewardUseCase(baseComponent.baseRewardUseCase());
            // Method references such as baseComponent::unitManager call the base component on each
            // get, so whether those objects are shared is up to the base component.
            this.feedHandlerProvider = DoubleCheck.provider(FeedHandler_Factory.create(
                    InstanceFactory.create(feedConfig), baseComponent::unitManager,
                    InstanceFactory.create(baseComponent.config().getAppId()), baseComponent::privacyPolicyManager,
                    InstanceFactory.create(feedConfig), baseComponent::privacyPolicyManager, baseComponent::unitManager,
                    InstanceFactory.create(baseComponent.config().getAppId()), feedItemLoaderManagerProvider,
                    LocalComputeTotalRewardUseCase::new, remoteRetrieveTotalRewardUseCaseProvider,
                    () -> new PreloaderUseCase(new BuzzImageLoader(baseComponent.context())),
                    baseComponent::isRestrictedByFamiliesPolicyUseCase));
        }

        /**
         * Builds a new chain on every call: the use case, the repository, the Retrofit data
         * source, and an HTTP client made from the base component's Retrofit.
         */
        private GetExternalProfileUseCase getExternalProfileUseCase() {
            return new GetExternalProfileUseCase(new ExternalProfileRepositoryImpl(new ExternalProfileDataSourceRetrofit(
                    BuzzAdBenefitBaseModule_ProvideExternalProfileHttpClientFactory.provideExternalProfileHttpClient(
                            baseComponent.retrofit()))));
        }

        @Override
        public void inject(BenefitHubFragmentViewModelFactory factory) {
            // Arguments are positional and must match the parameter order of injectMembers. The
            // remote config service and the item loader manager come from the shared providers,
            // while the opt-in pop use case, the external profile chain, the banner config
            // repository and the ad id tracker are new for each injected factory.
            BenefitHubFragmentViewModelFactory_MembersInjector.injectMembers(
                    factory,
                    baseComponent.context(),
                    remoteRetrieveTotalRewardUseCaseProvider.get(),
                    feedRemoteConfigServiceProvider.get(),
                    DailyRewardService.Companion.getInstance(feedConfig.getUnitId()),
                    baseComponent.baseRewardUseCase(),
                    baseComponent.privacyPolicyManager(),
                    baseComponent.authManager(),
                    feedItemLoaderManagerProvider.get(),
                    new OptInPopUseCase(baseComponent.dataStore()),
                    null,
                    getExternalProfileUseCase(),
                    FeedBannerConfigRepository_Factory.newInstance(baseComponent.context()),
                    baseComponent.isRestrictedByFamiliesPolicyUseCase(),
                    new AdIdChangeTrackService(baseComponent.context(), baseComponent.authManager(), new LoadAdIdUseCase()));
        }

        @Override
        public FeedHandler feedHandler() {
            // Gives the same handler on every call for this component, built on the first call.
            return feedHandlerProvider.get();
        }
    }
}
