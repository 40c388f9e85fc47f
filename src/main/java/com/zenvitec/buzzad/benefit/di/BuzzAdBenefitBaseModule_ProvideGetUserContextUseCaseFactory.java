/*
 * Gets a GetUserContextUsecase from a UserContextModule, with BuzzAdBenefitBaseModule.INSTANCE
 * doing the work. On every get() the module is read from its Provider and handed to the static
 * method, which rejects a null result before returning.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule;
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvideGetUserContextUseCaseFactory
        implements Factory<GetUserContextUsecase> {
    /**
     * Here UserContextModule is an injected value passed into the module call. The call itself
     * goes to BuzzAdBenefitBaseModule.INSTANCE.
     */
    private final Provider<UserContextModule> moduleProvider;

    public BuzzAdBenefitBaseModule_ProvideGetUserContextUseCaseFactory(
            Provider<UserContextModule> moduleProvider) {
        this.moduleProvider = moduleProvider;
    }

    public static BuzzAdBenefitBaseModule_ProvideGetUserContextUseCaseFactory create(
            Provider<UserContextModule> moduleProvider) {
        return new BuzzAdBenefitBaseModule_ProvideGetUserContextUseCaseFactory(moduleProvider);
    }

    /**
     * Static variant for callers that already have the module. It uses the same
     * Preconditions.checkNotNull wrapping as get().
     */
    public static GetUserContextUsecase provideGetUserContextUseCase(UserContextModule module) {
        // A null from the module becomes a NullPointerException here instead of reaching the
        // caller.
        return Preconditions.checkNotNull(
                BuzzAdBenefitBaseModule.INSTANCE.provideGetUserContextUseCase(module));
    }

    @Override
    public GetUserContextUsecase get() {
        // Nothing is cached, so any sharing of the use case depends on the module method and the
        // Provider's scope.
        return provideGetUserContextUseCase(moduleProvider.get());
    }
}
