package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule;
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase;

import javax.inject.Provider;

import provision.ObjectFactory;
import provision.ProvisionChecks;

/**
 * Fetches a UserContextModule from the provider on every get() and passes it to
 * BuzzAdBenefitBaseModule.INSTANCE. No use case is cached here.
 */
public final class BuzzAdBenefitBaseModule_ProvideSetPointInfoUseCaseFactory
        implements ObjectFactory<SetPointInfoUsecase> {
    private final Provider<UserContextModule> moduleProvider;

    public BuzzAdBenefitBaseModule_ProvideSetPointInfoUseCaseFactory(
            Provider<UserContextModule> moduleProvider) {
        this.moduleProvider = moduleProvider;
    }

    public static BuzzAdBenefitBaseModule_ProvideSetPointInfoUseCaseFactory create(
            Provider<UserContextModule> moduleProvider) {
        return new BuzzAdBenefitBaseModule_ProvideSetPointInfoUseCaseFactory(moduleProvider);
    }

    /**
     * For callers that already hold a UserContextModule. It takes the same
     * ProvisionChecks.checkNotNull path as get().
     */
    public static SetPointInfoUsecase provideSetPointInfoUseCase(UserContextModule module) {
        return ProvisionChecks.checkNotNull(
                BuzzAdBenefitBaseModule.INSTANCE.provideSetPointInfoUseCase(module));
    }

    @Override
    public SetPointInfoUsecase get() {
        return provideSetPointInfoUseCase(moduleProvider.get());
    }
}
