/*
 * Supplies ExternalProfileUseCase instances to Dagger. get() takes a repository from the provider
 * and passes it to newInstance, so every call yields a new use case. Whether the repository is
 * shared depends on the provider's scope.
 */
package com.zenvitec.buzzscreen.sdk.externalprofile.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory. Every get() builds a new use case around the repository from its provider.
 */
public final class ExternalProfileUseCase_Factory implements Factory {
  /**
   * Held as a raw Provider, so get() casts its result to the repository type.
   */
  private final Provider repositoryProvider;

  public ExternalProfileUseCase_Factory(Provider<ExternalProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ExternalProfileUseCase_Factory create(
      Provider<ExternalProfileRepository> repositoryProvider) {
    return new ExternalProfileUseCase_Factory(repositoryProvider);
  }

  public static ExternalProfileUseCase newInstance(ExternalProfileRepository repository) {
    return new ExternalProfileUseCase(repository);
  }

  @Override
  public ExternalProfileUseCase get() {
    return newInstance((ExternalProfileRepository) repositoryProvider.get());
  }
}
