/*
 * Sets the viewModelFactory field on an existing MyRewardsFragment. injectMembers pulls one
 * factory from the stored provider and writes it through the static injectViewModelFactory.
 */
package com.zenvitec.booster.internal.feature.reward.presentation;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MyRewardsFragment_MembersInjector implements MembersInjector {
  private final Provider<MyRewardsViewModelFactory> viewModelFactoryProvider;

  public MyRewardsFragment_MembersInjector(
      Provider<MyRewardsViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector create(
      Provider<MyRewardsViewModelFactory> viewModelFactoryProvider) {
    return new MyRewardsFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * The Object overload casts first, so an argument of any other type raises ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((MyRewardsFragment) instance);
  }

  public void injectMembers(MyRewardsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MyRewardsFragment instance,
      MyRewardsViewModelFactory viewModelFactory) {
    // The field is written directly, so it must be reachable from this package, where the fragment
    // also lives.
    instance.viewModelFactory = viewModelFactory;
  }
}
