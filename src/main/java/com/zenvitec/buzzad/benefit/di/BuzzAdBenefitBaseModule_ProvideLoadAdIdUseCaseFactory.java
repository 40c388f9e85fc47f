/*
 * Exposes the module's LoadAdIdUseCase through a factory that needs no inputs, so a single shared
 * factory object is returned from every create() call.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.auth.LoadAdIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory
        implements Factory<LoadAdIdUseCase> {
    public BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory() {
    }

    public static BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory create() {
        // create() never builds a new factory. It returns the one held by InstanceHolder.
        return BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory.InstanceHolder.INSTANCE;
    }

    public static LoadAdIdUseCase provideLoadAdIdUseCase() {
        return Preconditions.checkNotNull(
                BuzzAdBenefitBaseModule.INSTANCE.provideLoadAdIdUseCase());
    }

    @Override
    public LoadAdIdUseCase get() {
        // Each call asks the module again, so whether the use case is shared depends on
        // provideLoadAdIdUseCase.
        return provideLoadAdIdUseCase();
    }

    /**
     * Holder idiom: INSTANCE is created on first access from create(). The JVM's rules for class
     * initialization make that happen exactly once, even across threads.
     */
    private abstract static class InstanceHolder {
        private static final BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory INSTANCE = new BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory();
    }
}
