/*
 * Builds BIFamiliesPolicyNetworkBlocker objects: create wraps a provider of the families-policy
 * use case, and each get call asks that provider for a use case and passes it to newInstance,
 * which calls the blocker's constructor.
 */
package com.zenvitec.buzzad.benefit.presentation;

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BIFamiliesPolicyNetworkBlocker_Factory implements Factory<BIFamiliesPolicyNetworkBlocker> {
  private final Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider;

  public BIFamiliesPolicyNetworkBlocker_Factory(
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    this.isRestrictedByFamiliesPolicyUseCaseProvider = isRestrictedByFamiliesPolicyUseCaseProvider;
  }

  @Override
  public BIFamiliesPolicyNetworkBlocker get() {
    // Nothing is cached here, so every get call returns a new blocker. Whether those blockers
    // share one use case depends on what the provider returns.
    return newInstance(isRestrictedByFamiliesPolicyUseCaseProvider.get());
  }

  public static BIFamiliesPolicyNetworkBlocker_Factory create(
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    return new BIFamiliesPolicyNetworkBlocker_Factory(isRestrictedByFamiliesPolicyUseCaseProvider);
  }

  public static BIFamiliesPolicyNetworkBlocker newInstance(
      IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
    return new BIFamiliesPolicyNetworkBlocker(isRestrictedByFamiliesPolicyUseCase);
  }
}
