/*
 * Fills the injectable fields of an existing ListEntryPointFragment, as Dagger's MembersInjector
 * does. injectMembers pulls a view-model factory and an image loader from the two held providers
 * and writes them into the fragment through the static helpers, which can also be called on their
 * own with ready values.
 */
package com.zenvitec.booster.internal.feature.list.presentation;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ListEntryPointFragment_MembersInjector implements MembersInjector {
  private final Provider<ListEntryPointViewModelFactory> viewModelFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public ListEntryPointFragment_MembersInjector(
      Provider<ListEntryPointViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector create(
      Provider<ListEntryPointViewModelFactory> viewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new ListEntryPointFragment_MembersInjector(viewModelFactoryProvider, imageLoaderProvider);
  }

  public void injectMembers(Object instance) {
    // This is the untyped entry point; passing anything other than a ListEntryPointFragment makes
    // the cast throw ClassCastException.
    injectMembers((ListEntryPointFragment) instance);
  }

  public void injectMembers(ListEntryPointFragment instance) {
    // The view-model factory is set before the image loader, and each provider is queried once per
    // injection, so injecting twice may replace both fields.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectViewModelFactory(ListEntryPointFragment instance,
      ListEntryPointViewModelFactory viewModelFactory) {
    // The helper writes the field directly, so the field must stay visible from this package;
    // making it private would break this line.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectImageLoader(ListEntryPointFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
