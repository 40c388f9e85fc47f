/*
 * Turns a BuzzAdBenefitCore into an IsRestrictedByFamiliesPolicyUseCase by calling
 * BuzzAdBenefitBaseModule.INSTANCE. get() reads the core from a Provider each time and then calls
 * the static method. The factory stores nothing, so whether one use case is shared depends on the
 * module method or the Provider's scope.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory
        implements Factory<IsRestrictedByFamiliesPolicyUseCase> {
    /**
     * This is not read in the constructor, so the factory can exist before a core is available.
     */
    private final Provider<BuzzAdBenefitCore> coreProvider;

    public BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory(
            Provider<BuzzAdBenefitCore> coreProvider) {
        this.coreProvider = coreProvider;
    }

    public static BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory create(
            Provider<BuzzAdBenefitCore> coreProvider) {
        return new BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory(coreProvider);
    }

    /**
     * Static path for a caller that already has a core. The module's result passes through
     * Preconditions.checkNotNull, as in get().
     */
    public static IsRestrictedByFamiliesPolicyUseCase provideIsRestrictedByFamiliesPolicyUseCase(BuzzAdBenefitCore core) {
        // A null from the module throws a NullPointerException here, so anything that receives
        // this use case, such as ArticlesLoader through its injector, gets a non-null value.
        return Preconditions.checkNotNull(
                BuzzAdBenefitBaseModule.INSTANCE.provideIsRestrictedByFamiliesPolicyUseCase(core));
    }

    @Override
    public IsRestrictedByFamiliesPolicyUseCase get() {
        // The core is fetched again on every call.
        return provideIsRestrictedByFamiliesPolicyUseCase(coreProvider.get());
    }
}
