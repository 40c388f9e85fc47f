/*
 * Creates a ConfigUseCase around a ConfigRepository taken from a provider; each get() call returns
 * a new use case.
 */
package com.zenvitec.lib.config.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConfigUseCase_Factory implements Factory {
    private final Provider<ConfigRepository> repositoryProvider;

    public ConfigUseCase_Factory(Provider<ConfigRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ConfigUseCase_Factory create(Provider<ConfigRepository> repositoryProvider) {
        return new ConfigUseCase_Factory(repositoryProvider);
    }

    public static ConfigUseCase newInstance(ConfigRepository repository) {
        return new ConfigUseCase(repository);
    }

    @Override
    public ConfigUseCase get() {
        // The provider is read on every call, so two use cases share a repository only if the
        // provider returns the same one.
        return newInstance(this.repositoryProvider.get());
    }
}
