/*
 * Builds FetchListEntryPoints objects for Dagger. Each get call asks the held provider for a
 * ListEntryPointRepository and passes it through newInstance to the constructor.
 */
package com.zenvitec.booster.internal.feature.list.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchListEntryPoints_Factory implements Factory {
  private final Provider<ListEntryPointRepository> repositoryProvider;

  public FetchListEntryPoints_Factory(Provider<ListEntryPointRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchListEntryPoints get() {
    // The repository is requested again on every call, so whether instances are shared depends on
    // how the provider is scoped, not on this class.
    return newInstance(repositoryProvider.get());
  }

  public static FetchListEntryPoints_Factory create(Provider<ListEntryPointRepository> repositoryProvider) {
    return new FetchListEntryPoints_Factory(repositoryProvider);
  }

  public static FetchListEntryPoints newInstance(ListEntryPointRepository repository) {
    return new FetchListEntryPoints(repository);
  }
}
