/*
 * Builds the base object graph by hand as chains of providers. The constructor only wires the
 * providers together; each object is created when an accessor or another provider first calls
 * get(). DoubleCheck makes almost every provider create its object once per component and return
 * that same object afterwards. Retrofit and AuthManager need each other, so the token lookup in
 * Retrofit's interceptor goes through a holder that is filled at the end of wiring and read only
 * when a request is sent.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.google.gson.Gson;
import com.zenvitec.buzzad.benefit.BaseRewardManager;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository;
import com.zenvitec.buzzad.benefit.core.auth.SessionServiceApi;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventManager;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyRepositoryImpl;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigImpl_Factory;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService_Factory;
import com.zenvitec.lib.header.HeaderBuilder;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Written by hand in the style of Dagger's generated components. Everything here is a singleton of
 * its component (DoubleCheck), built on first use through the module's factories.
 */
public final class DaggerBenefitBaseComponent {
    /**
     * No instances are made; components come only from factory().
     */
    private DaggerBenefitBaseComponent() {
    }

    /**
     * Each create() call yields an independent graph, so two components share no Retrofit,
     * AuthManager or DataStore object.
     */
    public static BenefitBaseComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements BenefitBaseComponent.Factory {
        @Override
        public BenefitBaseComponent create(Context context, BuzzAdBenefitBaseConfig config, boolean familiesPolicyModeEnabled) {
            // A null context or config throws NullPointerException here, before any provider
            // exists.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(config);
            return new BenefitBaseComponentImpl(context, config, familiesPolicyModeEnabled);
        }
    }

    private static final class BenefitBaseComponentImpl implements BenefitBaseComponent {
        private final Context context;
        private final BuzzAdBenefitBaseConfig config;
        private final Provider<Context> contextProvider;
        private final Provider<String> appIdProvider;
        private final Provider<DataStore> dataStoreProvider;
        private final Provider<Gson> gsonProvider;
        private final Provider<HeaderBuilder> headerBuilderProvider;
        private final Provider<AuthManager> authManagerProvider;
        private final Provider<BuzzAdBenefitCore> coreProvider;
        private final Provider<Retrofit> retrofitProvider;
        private final Provider<BuzzAdBenefitRemoteConfig> remoteConfigProvider;
        private final Provider<BuzzAdBenefitRemoteConfigService> remoteConfigServiceProvider;
        private final Provider<BaseRewardUseCase> baseRewardUseCaseProvider;
        private final Provider<BaseRewardManager> baseRewardManagerProvider;
        private final Provider<UnitManager> unitManagerProvider;
        private final Provider<PrivacyPolicyGrantUseCase> privacyPolicyGrantUseCaseProvider;
        private final Provider<PrivacyPolicyUiUseCase> privacyPolicyUiUseCaseProvider;
        private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;
        private final Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider;
        private final Provider<VideoEventDispatcher> videoEventDispatcherProvider;

        /**
         * Needed for the raw generic array below that holds the AuthManager provider.
         */
        @SuppressWarnings("unchecked")
        private BenefitBaseComponentImpl(Context contextParam, BuzzAdBenefitBaseConfig configParam,
                                         boolean familiesPolicyModeEnabled) {
            this.context = contextParam;
            this.config = configParam;
            // InstanceFactory hands back the given object on every get().
            this.contextProvider = InstanceFactory.create(contextParam);
            // The app id is read once here for the DataStore and the headers; the session
            // repository and core call config.getAppId() again when they are first built.
            this.appIdProvider = InstanceFactory.create(configParam.getAppId());
            // The DataStore is named after the app id through provideDataStore.
            this.dataStoreProvider = DoubleCheck.provider(
                    BuzzAdBenefitBaseModule_ProvideDataStoreFactory.create(contextProvider, appIdProvider));
            this.gsonProvider = DoubleCheck.provider(BuzzAdBenefitBaseModule_ProvideGsonFactory.create());
            this.headerBuilderProvider = DoubleCheck.provider(
                    BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory.create(appIdProvider));
            // The session API needs Retrofit, and Retrofit's requests need the AuthManager for their
            // token, so requests ask for the token only when they are sent.
            Provider<AuthManager>[] authManagerHolder = new Provider[1];
            // The token lambda reads the holder on each request, not when Retrofit is built, so
            // building Retrofit while the AuthManager is still being constructed never touches it.
            Provider<Retrofit> retrofit = DoubleCheck.provider(() -> BuzzAdBenefitBaseModule.INSTANCE.provideRetrofit(
                    context, headerBuilderProvider.get(), gsonProvider.get(), () -> authManagerHolder[0].get().getAuthToken()));
            this.retrofitProvider = retrofit;
            // Kept local so the same repository goes to both AuthManager and core; building it
            // also builds Retrofit, which creates SessionServiceApi.
            Provider<BuzzAdSessionRepository> sessionRepositoryProvider = DoubleCheck.provider(() ->
                    new BuzzAdSessionRepository(config.getAppId(), dataStoreProvider.get(),
                            retrofit.get().create(SessionServiceApi.class)));
            // LoadAdIdUseCase is made by the module's factory at this moment, so each component's
            // AuthManager gets its own.
            this.authManagerProvider = DoubleCheck.provider(() -> new AuthManager(context, sessionRepositoryProvider.get(),
                    BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory.provideLoadAdIdUseCase()));
            // Filled before the constructor returns, and nothing above calls get(), so no request
            // can run while the holder is empty.
            authManagerHolder[0] = authManagerProvider;
            // Core receives the same DataStore, session repository and AuthManager that the
            // accessors return, plus the families policy flag from create().
            this.coreProvider = DoubleCheck.provider(() -> new BuzzAdBenefitCore(config.getAppId(), context,
                    dataStoreProvider.get(), sessionRepositoryProvider.get(), authManagerProvider.get(),
                    familiesPolicyModeEnabled));
            // The ::get reference adapts the generated factory to a Provider, so DoubleCheck can
            // cache one remote config; building it also builds the AuthManager.
            this.remoteConfigProvider = DoubleCheck.provider(
                    BuzzAdBenefitRemoteConfigImpl_Factory.create(contextProvider, appIdProvider, authManagerProvider)::get);
            this.remoteConfigServiceProvider = DoubleCheck.provider(BuzzAdBenefitRemoteConfigService_Factory.create()::get);
            // Creates the BaseRewardServiceApi from the shared Retrofit when the use case is first
            // needed; the use case reads its token from the shared AuthManager.
            this.baseRewardUseCaseProvider = DoubleCheck.provider(() -> new BaseRewardUseCase(
                    BuzzAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory.provideBaseRewardHttpClient(retrofit.get()),
                    authManagerProvider.get()));
            // Not wrapped in DoubleCheck: every baseRewardManager() call builds a new
            // BaseRewardManager, and all of them use the one BaseRewardUseCase.
            this.baseRewardManagerProvider = () -> new BaseRewardManager(baseRewardUseCaseProvider.get());
            // One UnitManager per component, so every caller shares its settings cache.
            this.unitManagerProvider = DoubleCheck.provider(() -> new UnitManager(retrofit.get()));
            // Local and cached, so the grant use case and the UI use case work on one repository.
            Provider<PrivacyPolicyRepositoryImpl> privacyPolicyRepositoryProvider = DoubleCheck.provider(() ->
                    new PrivacyPolicyRepositoryImpl(dataStoreProvider.get(), remoteConfigServiceProvider.get()));
            Provider<PrivacyPolicyEventManager> privacyPolicyEventManagerProvider =
                    DoubleCheck.provider(PrivacyPolicyEventManager::new);
            this.privacyPolicyGrantUseCaseProvider = DoubleCheck.provider(() -> new PrivacyPolicyGrantUseCase(
                    privacyPolicyRepositoryProvider.get(), privacyPolicyEventManagerProvider.get()));
            this.privacyPolicyUiUseCaseProvider = DoubleCheck.provider(() ->
                    new PrivacyPolicyUiUseCase(privacyPolicyRepositoryProvider.get()));
            // Built from the same grant and UI use cases that the accessors return, so the manager
            // and direct callers of those accessors use the same objects.
            this.privacyPolicyManagerProvider = DoubleCheck.provider(() -> new PrivacyPolicyManager(
                    privacyPolicyGrantUseCaseProvider.get(), privacyPolicyUiUseCaseProvider.get()));
            // The generated factory takes coreProvider, so the first use of this use case builds
            // core and everything core needs.
            this.isRestrictedByFamiliesPolicyUseCaseProvider = DoubleCheck.provider(
                    BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory.create(coreProvider));
            // Creates VideoEventServiceApi from the shared Retrofit, so click and postback calls
            // get its headers and timeouts, and the token only for base-host urls.
            this.videoEventDispatcherProvider = DoubleCheck.provider(() -> new VideoEventDispatcher(
                    BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory.provideVideoEventHttpClient(retrofit.get())));
        }

        @Override public Context context() { return context; }
        @Override public BuzzAdBenefitBaseConfig config() { return config; }
        /**
         * The first call builds the DataStore, Retrofit, the session repository and the
         * AuthManager as needed, then core.
         */
        @Override public BuzzAdBenefitCore core() { return coreProvider.get(); }
        @Override public AuthManager authManager() { return authManagerProvider.get(); }
        @Override public DataStore dataStore() { return dataStoreProvider.get(); }
        @Override public Gson gson() { return gsonProvider.get(); }
        @Override public Retrofit retrofit() { return retrofitProvider.get(); }
        @Override public BuzzAdBenefitRemoteConfig remoteConfig() { return remoteConfigProvider.get(); }
        @Override public BuzzAdBenefitRemoteConfigService remoteConfigService() { return remoteConfigServiceProvider.get(); }
        @Override public BaseRewardUseCase baseRewardUseCase() { return baseRewardUseCaseProvider.get(); }
        @Override public BaseRewardManager baseRewardManager() { return baseRewardManagerProvider.get(); }
        @Override public UnitManager unitManager() { return unitManagerProvider.get(); }
        @Override public PrivacyPolicyManager privacyPolicyManager() { return privacyPolicyManagerProvider.get(); }
        @Override public PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase() { return privacyPolicyGrantUseCaseProvider.get(); }
        @Override public PrivacyPolicyUiUseCase privacyPolicyUiUseCase() { return privacyPolicyUiUseCaseProvider.get(); }
        @Override public IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase() { return isRestrictedByFamiliesPolicyUseCaseProvider.get(); }
        @Override public VideoEventDispatcher videoEventDispatcher() { return videoEventDispatcherProvider.get(); }
    }
}
