/*
 * Turns a BuzzAdBenefitCore into a BuzzAdSessionRepository by calling the module singleton
 * BuzzAdBenefitBaseModule.INSTANCE. The core comes from a Provider only when get() runs. The
 * factory stores no repository, so any sharing of repositories is left to the module method or to
 * the Provider's scope.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvideBuzzAdSessionRepositoryFactory
        implements Factory<BuzzAdSessionRepository> {
    /**
     * This is not resolved in the constructor, so the factory can be built before a core exists.
     */
    private final Provider<BuzzAdBenefitCore> coreProvider;

    public BuzzAdBenefitBaseModule_ProvideBuzzAdSessionRepositoryFactory(
            Provider<BuzzAdBenefitCore> coreProvider) {
        this.coreProvider = coreProvider;
    }

    public static BuzzAdBenefitBaseModule_ProvideBuzzAdSessionRepositoryFactory create(
            Provider<BuzzAdBenefitCore> coreProvider) {
        return new BuzzAdBenefitBaseModule_ProvideBuzzAdSessionRepositoryFactory(coreProvider);
    }

    /**
     * Static entry point for a caller already holding a core. The result is passed through
     * Preconditions.checkNotNull, like every module call in these factories.
     */
    public static BuzzAdSessionRepository provideBuzzAdSessionRepository(BuzzAdBenefitCore core) {
        // A null from the module becomes a NullPointerException here instead of being handed on to
        // whatever receives the repository.
        return Preconditions.checkNotNull(
                BuzzAdBenefitBaseModule.INSTANCE.provideBuzzAdSessionRepository(core));
    }

    @Override
    public BuzzAdSessionRepository get() {
        // The core is fetched again on every call.
        return provideBuzzAdSessionRepository(coreProvider.get());
    }
}
