/*
 * Sets the useCase field of a RemoteConfig from a ConfigUseCase provider. Each injectMembers call
 * asks the provider for a value, so whether instances share a use case depends on what the
 * provider returns. The static injectUseCase lets a caller that already holds a use case set it
 * without going through a provider.
 */
package com.zenvitec.lib.config;

import com.zenvitec.lib.config.domain.ConfigUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RemoteConfig_MembersInjector implements MembersInjector {
    private final Provider<ConfigUseCase> useCaseProvider;

    public RemoteConfig_MembersInjector(Provider<ConfigUseCase> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static MembersInjector create(Provider<ConfigUseCase> useCaseProvider) {
        return new RemoteConfig_MembersInjector(useCaseProvider);
    }

    public static void injectUseCase(RemoteConfig instance, ConfigUseCase useCase) {
        instance.useCase = useCase;
    }

    /**
     * Untyped entry point that casts and delegates; an argument that is not a RemoteConfig fails
     * with ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((RemoteConfig) instance);
    }

    public void injectMembers(RemoteConfig instance) {
        injectUseCase(instance, this.useCaseProvider.get());
    }
}
