/*
 * Injects a GifticonViewModelFactory into a GifticonListFragment by pulling one factory from its
 * provider and assigning it to the fragment's field.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class GifticonListFragment_MembersInjector implements MembersInjector<GifticonListFragment> {
  private final Provider<GifticonViewModelFactory> viewModelFactoryProvider;

  public GifticonListFragment_MembersInjector(
      Provider<GifticonViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GifticonListFragment> create(
      Provider<GifticonViewModelFactory> viewModelFactoryProvider) {
    return new GifticonListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GifticonListFragment instance) {
    // The provider is asked again on each call, so injecting the same fragment twice can replace
    // the field with a different factory unless the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(GifticonListFragment instance,
      GifticonViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
