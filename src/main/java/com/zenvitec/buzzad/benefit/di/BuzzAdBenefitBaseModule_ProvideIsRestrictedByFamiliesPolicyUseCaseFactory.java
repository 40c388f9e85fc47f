package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;

import javax.inject.Provider;

import provision.ObjectFactory;
import provision.ProvisionChecks;

/**
 * Derives the families-policy use case from BuzzAdBenefitCore through the shared module instance.
 * The core provider is queried on every get(), so any reuse is decided by the module.
 */
public final class BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory
        implements ObjectFactory<IsRestrictedByFamiliesPolicyUseCase> {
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
     * ProvisionChecks.checkNotNull, as in get().
     */
    public static IsRestrictedByFamiliesPolicyUseCase provideIsRestrictedByFamiliesPolicyUseCase(BuzzAdBenefitCore core) {
        return ProvisionChecks.checkNotNull(
                BuzzAdBenefitBaseModule.INSTANCE.provideIsRestrictedByFamiliesPolicyUseCase(core));
    }

    @Override
    public IsRestrictedByFamiliesPolicyUseCase get() {
        return provideIsRestrictedByFamiliesPolicyUseCase(coreProvider.get());
    }
}
