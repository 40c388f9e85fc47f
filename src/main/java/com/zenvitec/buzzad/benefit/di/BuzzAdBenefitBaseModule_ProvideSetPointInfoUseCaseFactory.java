/*
 * Gets a SetPointInfoUsecase from a UserContextModule, with BuzzAdBenefitBaseModule.INSTANCE
 * building it. On each get() the UserContextModule comes from a Provider and is handed to the
 * static method, which rejects a null result before returning.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule;
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvideSetPointInfoUseCaseFactory
        implements Factory<SetPointInfoUsecase> {
    /**
     * This UserContextModule is an injected value. It is not the module this factory calls into.
     */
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
     * Preconditions.checkNotNull path as get().
     */
    public static SetPointInfoUsecase provideSetPointInfoUseCase(UserContextModule module) {
        // A null from the module is turned into a NullPointerException at this point.
        return Preconditions.checkNotNull(
                BuzzAdBenefitBaseModule.INSTANCE.provideSetPointInfoUseCase(module));
    }

    @Override
    public SetPointInfoUsecase get() {
        // Nothing is cached between calls, so the Provider is read anew every time.
        return provideSetPointInfoUseCase(moduleProvider.get());
    }
}
