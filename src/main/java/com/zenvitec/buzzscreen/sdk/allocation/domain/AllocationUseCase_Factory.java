/*
 * Dagger factory for AllocationUseCase. Each get() pulls an AllocationV1Repository from the
 * provider and wraps it in a new use case.
 */
package com.zenvitec.buzzscreen.sdk.allocation.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AllocationUseCase_Factory implements Factory {
    private final Provider<AllocationV1Repository> repositoryProvider;

    public AllocationUseCase_Factory(Provider<AllocationV1Repository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AllocationUseCase get() {
        // The repository arrives as the interface type, so the use case never receives the Impl
        // class directly.
        return newInstance(repositoryProvider.get());
    }

    public static AllocationUseCase_Factory create(
            Provider<AllocationV1Repository> repositoryProvider) {
        return new AllocationUseCase_Factory(repositoryProvider);
    }

    /** Proxies {@link AllocationUseCase#AllocationUseCase(AllocationV1Repository)}. */
    public static AllocationUseCase newInstance(AllocationV1Repository repository) {
        return new AllocationUseCase(repository);
    }
}
