/*
 * Builds BuzzAdPop objects for Dagger from five providers: context, opt-in manager, pop config,
 * event tracker and families policy use case. get reads every provider on each call and passes the
 * results to newInstance, which calls the package-private BuzzAdPop constructor; sharing the
 * package is what lets this factory reach that constructor. newInstance keeps the constructor's
 * argument order, with config before the event tracker.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BuzzAdPop_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<BuzzAdPopOptInManager> optInManagerProvider;
    private final Provider<PopConfig> configProvider;
    private final Provider<PopEventTracker> eventTrackerProvider;
    private final Provider<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider;
    
    public BuzzAdPop_Factory(Provider<Context> contextProvider, Provider<BuzzAdPopOptInManager> optInManagerProvider, Provider<PopConfig> configProvider, Provider<PopEventTracker> eventTrackerProvider, Provider<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.optInManagerProvider = optInManagerProvider;
        this.configProvider = configProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.familiesPolicyUseCaseProvider = familiesPolicyUseCaseProvider;
    }

    public static BuzzAdPop_Factory create(Provider<Context> contextProvider, Provider<BuzzAdPopOptInManager> optInManagerProvider, Provider<PopConfig> configProvider, Provider<PopEventTracker> eventTrackerProvider, Provider<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider) {
        return new BuzzAdPop_Factory(contextProvider, optInManagerProvider, configProvider, eventTrackerProvider, familiesPolicyUseCaseProvider);
    }

    public static BuzzAdPop newInstance(Context context, BuzzAdPopOptInManager optInManager,
            PopConfig config, PopEventTracker eventTracker,
            IsRestrictedByFamiliesPolicyUseCase familiesPolicyUseCase) {
        return new BuzzAdPop(context, optInManager, config, eventTracker, familiesPolicyUseCase);
    }

    /**
     * Creates a new BuzzAdPop per call and caches nothing. Any reuse depends on how the binding
     * that uses this factory is scoped.
     */
    @Override
    public BuzzAdPop get() {
        return newInstance(contextProvider.get(), optInManagerProvider.get(), configProvider.get(), eventTrackerProvider.get(), familiesPolicyUseCaseProvider.get());
    }
}
