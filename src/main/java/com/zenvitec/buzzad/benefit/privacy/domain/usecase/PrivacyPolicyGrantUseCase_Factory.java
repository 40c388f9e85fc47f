/*
 * Builds PrivacyPolicyGrantUseCase for Dagger from a repository provider and an event manager
 * provider. The factory keeps the providers rather than their values, so each get asks both
 * providers again and constructs a new use case. Whether the repository or the manager is shared
 * between use cases depends on how those providers are bound. newInstance lets callers that
 * already hold both objects build the use case directly.
 */
package com.zenvitec.buzzad.benefit.privacy.domain.usecase;

import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventManager;
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PrivacyPolicyGrantUseCase_Factory implements Factory {
  private final Provider<PrivacyPolicyRepository> repositoryProvider;

  private final Provider<PrivacyPolicyEventManager> managerProvider;

  public PrivacyPolicyGrantUseCase_Factory(
      Provider<PrivacyPolicyRepository> repositoryProvider,
      Provider<PrivacyPolicyEventManager> managerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public PrivacyPolicyGrantUseCase get() {
    return newInstance(repositoryProvider.get(), managerProvider.get());
  }

  public static PrivacyPolicyGrantUseCase_Factory create(
      Provider<PrivacyPolicyRepository> repositoryProvider,
      Provider<PrivacyPolicyEventManager> managerProvider) {
    return new PrivacyPolicyGrantUseCase_Factory(repositoryProvider, managerProvider);
  }

  public static PrivacyPolicyGrantUseCase newInstance(PrivacyPolicyRepository repository,
      PrivacyPolicyEventManager manager) {
    return new PrivacyPolicyGrantUseCase(repository, manager);
  }
}
