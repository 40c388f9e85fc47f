/*
 * Fills the imageLoader and viewModelFactory fields of an existing PointFragment instead of
 * constructing one. injectMembers reads one value from each provider and writes it through the
 * static setters. Callers that already hold the values can use those setters directly.
 */
package com.zenvitec.booster.internal.feature.point.presentation;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PointFragment_MembersInjector implements MembersInjector {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<PointViewModelFactory> viewModelFactoryProvider;

  public PointFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<PointViewModelFactory> viewModelFactoryProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector create(Provider<ImageLoader> imageLoaderProvider,
      Provider<PointViewModelFactory> viewModelFactoryProvider) {
    return new PointFragment_MembersInjector(imageLoaderProvider, viewModelFactoryProvider);
  }

  /**
   * The untyped entry point casts to PointFragment, so any other object throws ClassCastException
   * before a field is set.
   */
  public void injectMembers(Object instance) {
    injectMembers((PointFragment) instance);
  }

  /**
   * The image loader is set before the view model factory. Each call reads both providers again,
   * so injecting the same fragment twice overwrites both fields with whatever the providers return
   * then.
   */
  public void injectMembers(PointFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectImageLoader(PointFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectViewModelFactory(PointFragment instance,
      PointViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
