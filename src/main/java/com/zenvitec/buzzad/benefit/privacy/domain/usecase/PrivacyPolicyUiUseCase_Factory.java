/*
 * Builds PrivacyPolicyUiUseCase for Dagger from a single repository provider. Each get asks the
 * provider again and constructs a new use case, newInstance takes a repository directly, and
 * create wraps the provider in a new factory.
 */
package com.zenvitec.buzzad.benefit.privacy.domain.usecase;

import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PrivacyPolicyUiUseCase_Factory implements Factory {
  private final Provider<PrivacyPolicyRepository> repositoryProvider;

  public PrivacyPolicyUiUseCase_Factory(Provider<PrivacyPolicyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrivacyPolicyUiUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static PrivacyPolicyUiUseCase_Factory create(
      Provider<PrivacyPolicyRepository> repositoryProvider) {
    return new PrivacyPolicyUiUseCase_Factory(repositoryProvider);
  }

  public static PrivacyPolicyUiUseCase newInstance(PrivacyPolicyRepository repository) {
    return new PrivacyPolicyUiUseCase(repository);
  }
}
