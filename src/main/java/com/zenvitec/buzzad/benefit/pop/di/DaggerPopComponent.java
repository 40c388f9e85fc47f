/*
 * Builds the pop feature's object graph: factory() returns a factory whose create method checks
 * its arguments and hands them, with a new PopModule, to PopComponentImpl. The component keeps the
 * caller's context, unit id, data store key, configs, feed handler, Retrofit instance and roulette
 * game in final fields. It builds every other object on demand: each accessor call runs
 * constructors or PopModule provide methods again, and no field caches a result between calls. The
 * inject methods fill members on an activity or adapter that was created outside the component.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop;
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop_Factory;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.PopContentActivity;
import com.zenvitec.buzzad.benefit.pop.PopContentActivity_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.application.PreloadAndShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.policy.PopIntervalPolicy;
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopHeaderViewAdapter_MembersInjector;
import com.zenvitec.buzzad.benefit.pop.preview.data.repository.CustomPreviewMessageRepositoryImpl;
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageConfigLocalDataSource;
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageStateLocalDataSource;
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageConfigRemoteDataSource;
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageHttpClient;
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class DaggerPopComponent {
    /**
     * Returns a new, stateless factory on each call, and each create call on that factory yields a
     * separate component with its own PopModule.
     */
    public static PopComponent.Factory factory() {
        return new PopComponentFactoryImpl();
    }

    private static final class PopComponentImpl implements PopComponent {
        /**
         * Passed with the context to the module every time a DataStore is requested, so every
         * DataStore in one component is asked for under the same key.
         */
        private final String dataStoreKey;

        private final PopComponentImpl popComponentImpl = this;

        private final SdkFeedGame buzzRoulette;

        private final String unitId;

        private final Context context;

        private final FeedHandler feedHandler;

        private final PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase;

        private final Retrofit retrofit;

        private final IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase;

        private final PopConfig popConfig;

        /**
         * Every provide call in this component goes through this one module instance, which the
         * factory creates.
         */
        private final PopModule popModule;

        private final PrivacyPolicyUiUseCase privacyPolicyUiUseCase;

        /**
         * Keeps eleven of the fourteen parameters; authManager, buzzAdBenefitBaseConfig and
         * feedConfig are accepted but no field holds them.
         */
        private PopComponentImpl(PopModule popModuleParam,
                Context contextParam,
                String unitIdParam,
                String dataStoreKeyParam,
                AuthManager authManager,
                IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase,
                PopConfig popConfig,
                BuzzAdBenefitBaseConfig buzzAdBenefitBaseConfig,
                PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase,
                PrivacyPolicyUiUseCase privacyPolicyUiUseCase,
                FeedConfig feedConfig,
                FeedHandler feedHandler,
                Retrofit retrofit,
                SdkFeedGame buzzRoulette) {
            this.dataStoreKey = dataStoreKeyParam;
            this.buzzRoulette = buzzRoulette;
            this.popConfig = popConfig;
            this.unitId = unitIdParam;
            this.isRestrictedByFamiliesPolicyUseCase = isRestrictedByFamiliesPolicyUseCase;
            this.popModule = popModuleParam;
            this.context = contextParam;
            this.feedHandler = feedHandler;
            this.privacyPolicyGrantUseCase = privacyPolicyGrantUseCase;
            this.privacyPolicyUiUseCase = privacyPolicyUiUseCase;
            this.retrofit = retrofit;
        }

        @Override
        public void inject(PopContentActivity activity) {
            injectPopContentActivity(activity);
        }

        @Override
        public void inject(BuzzAdPop buzzAdPop) {
        }

        @Override
        public void inject(DefaultPopHeaderViewAdapter adapter) {
            injectDefaultPopHeaderViewAdapter(adapter);
        }

        @Override
        public BuzzAdPop buzzAdPop() {
            // Builds a new BuzzAdPop on every call, each with a newly built opt-in manager and
            // event tracker, so a caller that needs one shared instance has to hold on to the
            // result.
            return BuzzAdPop_Factory.newInstance(this.context, popOptInManager(), this.popConfig, createPopEventTracker(), this.isRestrictedByFamiliesPolicyUseCase);
        }

        @Override
        public PopConfig popConfig() {
            return this.popConfig;
        }

        @Override
        public IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase() {
            return this.isRestrictedByFamiliesPolicyUseCase;
        }

        @Override
        public BuzzAdPopOptInManager popOptInManager() {
            // Wraps a DataStore requested from the module with this component's context and
            // dataStoreKey; a new manager and a new module request happen on every call.
            return new BuzzAdPopOptInManager(createDataStore());
        }

        @Override
        public PrivacyPolicyManager privacyPolicyManager() {
            return new PrivacyPolicyManager(this.privacyPolicyGrantUseCase, this.privacyPolicyUiUseCase);
        }

        @Override
        public FeedHandler feedHandler() {
            return this.feedHandler;
        }

        @Override
        public ShowPopUseCase showPopUseCase() {
            // The widest graph in the component. One call requests a DataStore four times (one
            // directly, one each for the preview state and config local sources, one for the
            // interval policy) and also builds a privacy manager and a preview-message repository
            // with its HTTP client.
            return new ShowPopUseCase(this.context, this.unitId, this.feedHandler, createDataStore(), this.popConfig, customPreviewMessageUseCase(), createPopIntervalPolicy(), privacyPolicyManager(), this.isRestrictedByFamiliesPolicyUseCase);
        }

        @Override
        public PreloadAndShowPopUseCase preloadAndShowPopUseCase() {
            // Calls showPopUseCase() and popOptInManager() internally, so one call makes five
            // DataStore requests in total: four through the show use case and one through the
            // opt-in manager.
            return new PreloadAndShowPopUseCase(this.feedHandler, showPopUseCase(), createPopEventTracker(), popOptInManager());
        }

        @Override
        public CustomPreviewMessageUseCase customPreviewMessageUseCase() {
            // Pairs the stored unit id with a repository built fresh for this use case.
            return new CustomPreviewMessageUseCase(this.unitId, createPreviewMessageRepository());
        }

        private DataStore createDataStore() {
            // The only route to a DataStore in this component. The module factory's static method
            // rejects a null result, so callers here never receive null.
            return PopModule_ProvideDataStoreFactory.provideDataStore(this.popModule, this.context, this.dataStoreKey);
        }

        private CustomPreviewMessageRepositoryImpl createPreviewMessageRepository() {
            // The repository gets a remote source backed by an HTTP client built from the stored
            // Retrofit, two local sources that each wrap their own DataStore request, and the
            // module's PopRemoteConfig.
            return new CustomPreviewMessageRepositoryImpl(createConfigRemoteDataSource(), createStateLocalDataSource(), createConfigLocalDataSource(), PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(this.popModule));
        }

        private CustomPreviewMessageConfigRemoteDataSource createConfigRemoteDataSource() {
            return new CustomPreviewMessageConfigRemoteDataSource(createHttpClient());
        }

        private CustomPreviewMessageHttpClient createHttpClient() {
            // Calls the module factory's static method directly with the stored Retrofit, without
            // going through a Provider.
            return PopModule_ProvideCustomPreviewMessageHttpClientFactory.provideCustomPreviewMessageHttpClient(this.popModule, this.retrofit);
        }

        private CustomPreviewMessageStateLocalDataSource createStateLocalDataSource() {
            return new CustomPreviewMessageStateLocalDataSource(createDataStore());
        }

        private CustomPreviewMessageConfigLocalDataSource createConfigLocalDataSource() {
            return new CustomPreviewMessageConfigLocalDataSource(createDataStore());
        }

        private PopEventTracker createPopEventTracker() {
            // Each tracker gets the component's unit id and its own AttributeMapBuilderImpl.
            return new PopEventTracker(this.unitId, new AttributeMapBuilderImpl());
        }

        private OverlayPermissionUseCase createOverlayPermissionUseCase() {
            // The permission use case gets its own tracker, separate from any other tracker made
            // by the same injection.
            return new OverlayPermissionUseCase(createPopEventTracker());
        }

        private PopIntervalPolicy createPopIntervalPolicy() {
            // Combines stored state from a new DataStore request, the module's remote config and
            // the caller's PopConfig.
            return new PopIntervalPolicy(createDataStore(), PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(this.popModule), this.popConfig);
        }

        /**
         * Sets six members. Config, unit id, roulette game and policy use case are the stored
         * instances shared across calls. The event tracker and the overlay permission use case are
         * built for this activity, so the activity ends up with two distinct trackers: one set
         * directly and one inside the permission use case.
         */
        private PopContentActivity injectPopContentActivity(PopContentActivity instance) {
            PopContentActivity_MembersInjector.injectPopConfig(instance, this.popConfig);
            PopContentActivity_MembersInjector.injectPopEventTracker(instance, createPopEventTracker());
            PopContentActivity_MembersInjector.injectPopUnitId(instance, this.unitId);
            PopContentActivity_MembersInjector.injectOverlayPermissionUseCase(instance, createOverlayPermissionUseCase());
            PopContentActivity_MembersInjector.injectBuzzRoulette(instance, this.buzzRoulette);
            PopContentActivity_MembersInjector.injectIsRestrictedByFamiliesPolicyUseCase(instance, this.isRestrictedByFamiliesPolicyUseCase);
            return instance;
        }

        private DefaultPopHeaderViewAdapter injectDefaultPopHeaderViewAdapter(DefaultPopHeaderViewAdapter instance) {
            DefaultPopHeaderViewAdapter_MembersInjector.injectPopConfig(instance, this.popConfig);
            // The remote config is requested from the module again on every injection, not kept in
            // a field.
            DefaultPopHeaderViewAdapter_MembersInjector.injectPopRemoteConfig(instance, PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(this.popModule));
            return instance;
        }
    }

    /**
     * Stateless; all the state of a component comes from the arguments of one create call.
     */
    private static final class PopComponentFactoryImpl implements PopComponent.Factory {
        @Override
        public PopComponent create(Context context,
                String unitId,
                String dataStoreKey,
                AuthManager authManager,
                IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase,
                PopConfig popConfig,
                BuzzAdBenefitBaseConfig buzzAdBenefitBaseConfig,
                PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase,
                PrivacyPolicyUiUseCase privacyPolicyUiUseCase,
                FeedConfig feedConfig,
                FeedHandler feedHandler,
                Retrofit retrofit,
                SdkFeedGame buzzRoulette) {
            // Every argument, including ones the component does not keep, is passed to Preconditions.checkNotNull
            // before anything is built.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(unitId);
            Preconditions.checkNotNull(dataStoreKey);
            Preconditions.checkNotNull(authManager);
            Preconditions.checkNotNull(isRestrictedByFamiliesPolicyUseCase);
            Preconditions.checkNotNull(popConfig);
            Preconditions.checkNotNull(buzzAdBenefitBaseConfig);
            Preconditions.checkNotNull(privacyPolicyGrantUseCase);
            Preconditions.checkNotNull(privacyPolicyUiUseCase);
            Preconditions.checkNotNull(feedConfig);
            Preconditions.checkNotNull(feedHandler);
            Preconditions.checkNotNull(retrofit);
            Preconditions.checkNotNull(buzzRoulette);
            // Each component gets its own new PopModule; callers cannot supply one.
            return new PopComponentImpl(new PopModule(), context, unitId, dataStoreKey, authManager, isRestrictedByFamiliesPolicyUseCase, popConfig, buzzAdBenefitBaseConfig, privacyPolicyGrantUseCase, privacyPolicyUiUseCase, feedConfig, feedHandler, retrofit, buzzRoulette);
        }
    }
}
