/*
 * Creates ListEntryPointViewModelFactory objects for Dagger from a FetchListEntryPoints use case
 * and a placement id string. get resolves both providers on every call and forwards them, in that
 * order, to newInstance, which calls the constructor with the same two arguments.
 */
package com.zenvitec.booster.internal.feature.list.presentation;

import com.zenvitec.booster.internal.feature.list.domain.FetchListEntryPoints;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ListEntryPointViewModelFactory_Factory implements Factory {
  private final Provider<FetchListEntryPoints> fetchListEntryPointsProvider;

  /**
   * The placement id arrives through a bare String provider, so it is told apart from other String
   * bindings only by whoever calls create.
   */
  private final Provider<String> placementIdProvider;

  public ListEntryPointViewModelFactory_Factory(
      Provider<FetchListEntryPoints> fetchListEntryPointsProvider,
      Provider<String> placementIdProvider) {
    this.fetchListEntryPointsProvider = fetchListEntryPointsProvider;
    this.placementIdProvider = placementIdProvider;
  }

  @Override
  public ListEntryPointViewModelFactory get() {
    return newInstance(fetchListEntryPointsProvider.get(), placementIdProvider.get());
  }

  public static ListEntryPointViewModelFactory_Factory create(
      Provider<FetchListEntryPoints> fetchListEntryPointsProvider,
      Provider<String> placementIdProvider) {
    return new ListEntryPointViewModelFactory_Factory(fetchListEntryPointsProvider, placementIdProvider);
  }

  public static ListEntryPointViewModelFactory newInstance(FetchListEntryPoints fetchListEntryPoints,
      String placementId) {
    // The argument order must match the constructor: use case first, placement id second.
    return new ListEntryPointViewModelFactory(fetchListEntryPoints, placementId);
  }
}
