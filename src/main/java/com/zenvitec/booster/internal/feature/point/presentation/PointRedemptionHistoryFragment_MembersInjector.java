/*
 * Assigns the viewModelFactory field of an already created PointRedemptionHistoryFragment from one
 * provider. injectMembers reads the provider once per call and hands the write to the static
 * injectViewModelFactory, which callers holding a factory can also use directly.
 */
package com.zenvitec.booster.internal.feature.point.presentation;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PointRedemptionHistoryFragment_MembersInjector implements MembersInjector {
  private final Provider<PointRedemptionHistoryViewModelFactory> viewModelFactoryProvider;

  public PointRedemptionHistoryFragment_MembersInjector(
      Provider<PointRedemptionHistoryViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector create(
      Provider<PointRedemptionHistoryViewModelFactory> viewModelFactoryProvider) {
    return new PointRedemptionHistoryFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * The cast means any argument that is not a PointRedemptionHistoryFragment fails with
   * ClassCastException before a field is touched.
   */
  public void injectMembers(Object instance) {
    injectMembers((PointRedemptionHistoryFragment) instance);
  }

  public void injectMembers(PointRedemptionHistoryFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PointRedemptionHistoryFragment instance,
      PointRedemptionHistoryViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
