/*
 * Supplies FetchPrivacyPolicyUseCase to dependency injection. create builds the factory around a
 * repository provider, and get asks that provider for a repository on every call and passes it to
 * newInstance, which can also be called directly with a repository at hand.
 */
package com.zenvitec.buzzscreen.sdk.privacy.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory. Every get() wraps the repository from its provider in a new
 * FetchPrivacyPolicyUseCase.
 */
public final class FetchPrivacyPolicyUseCase_Factory implements Factory {
  /**
   * Held as a raw Provider, so get() has to cast its result to PrivacyRepository.
   */
  private final Provider repositoryProvider;

  public FetchPrivacyPolicyUseCase_Factory(Provider<PrivacyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static FetchPrivacyPolicyUseCase_Factory create(Provider<PrivacyRepository> repositoryProvider) {
    return new FetchPrivacyPolicyUseCase_Factory(repositoryProvider);
  }

  public static FetchPrivacyPolicyUseCase newInstance(PrivacyRepository repository) {
    return new FetchPrivacyPolicyUseCase(repository);
  }

  @Override
  public FetchPrivacyPolicyUseCase get() {
    // The provider is asked on each call and nothing is cached here, so two calls may get two use
    // cases over different repositories if the provider hands out new ones.
    return newInstance((PrivacyRepository) repositoryProvider.get());
  }
}
