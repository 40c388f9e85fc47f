/*
 * Gets a ClearUserContextUsecase from a UserContextModule, with BuzzAdBenefitBaseModule.INSTANCE
 * doing the actual work. At each get() the UserContextModule is taken from a Provider and passed
 * to the static method, which checks the result for null before returning it.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule;
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvideClearUserContextUseCaseFactory
        implements Factory<ClearUserContextUsecase> {
    /**
     * Here UserContextModule is an injected value handed to the module call. It is not the module
     * this factory calls into.
     */
    private final Provider<UserContextModule> moduleProvider;

    public BuzzAdBenefitBaseModule_ProvideClearUserContextUseCaseFactory(
            Provider<UserContextModule> moduleProvider) {
        this.moduleProvider = moduleProvider;
    }

    public static BuzzAdBenefitBaseModule_ProvideClearUserContextUseCaseFactory create(
            Provider<UserContextModule> moduleProvider) {
        return new BuzzAdBenefitBaseModule_ProvideClearUserContextUseCaseFactory(moduleProvider);
    }

    /**
     * Static form for callers that already own a UserContextModule. It takes the same
     * Preconditions.checkNotNull path as get().
     */
    public static ClearUserContextUsecase provideClearUserContextUseCase(UserContextModule module) {
        // A null result from the module throws a NullPointerException here rather than reaching
        // the caller.
        return Preconditions.checkNotNull(
                BuzzAdBenefitBaseModule.INSTANCE.provideClearUserContextUseCase(module));
    }

    @Override
    public ClearUserContextUsecase get() {
        // The Provider is read on each call, so a new or shared module depends on its scope.
        return provideClearUserContextUseCase(moduleProvider.get());
    }
}
