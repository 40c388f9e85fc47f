/*
 * Produces GifticonViewModelFactory objects from four providers: the fetch and publish gifticon
 * use cases, the brand color theme fetcher and an unqualified String. Each get() resolves all four
 * and passes them straight to the constructor. The two use-case types are the ones
 * FetchGifticons_Factory and PublishGifticon_Factory construct.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme;
import com.zenvitec.booster.internal.feature.gifticon.domain.FetchGifticons;
import com.zenvitec.booster.internal.feature.gifticon.domain.PublishGifticon;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GifticonViewModelFactory_Factory implements Factory<GifticonViewModelFactory> {
  private final Provider<FetchGifticons> fetchGifticonsProvider;

  private final Provider<PublishGifticon> publishGifticonProvider;

  private final Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider;

  /**
   * Unqualified String dependency that fills the last constructor slot. The parameter order here
   * must match GifticonViewModelFactory's constructor, or values land in the wrong place; two
   * same-typed Strings would not even fail to compile.
   */
  private final Provider<String> stringProvider;

  public GifticonViewModelFactory_Factory(Provider<FetchGifticons> fetchGifticonsProvider,
      Provider<PublishGifticon> publishGifticonProvider,
      Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider, Provider<String> stringProvider) {
    this.fetchGifticonsProvider = fetchGifticonsProvider;
    this.publishGifticonProvider = publishGifticonProvider;
    this.fetchBrandColorThemeProvider = fetchBrandColorThemeProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public GifticonViewModelFactory get() {
    // Providers are resolved in the order fetch, publish, theme, string, and a new view-model
    // factory is built on every call.
    return newInstance(fetchGifticonsProvider.get(), publishGifticonProvider.get(), fetchBrandColorThemeProvider.get(), stringProvider.get());
  }

  public static GifticonViewModelFactory_Factory create(
      Provider<FetchGifticons> fetchGifticonsProvider,
      Provider<PublishGifticon> publishGifticonProvider,
      Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider, Provider<String> stringProvider) {
    return new GifticonViewModelFactory_Factory(fetchGifticonsProvider, publishGifticonProvider, fetchBrandColorThemeProvider, stringProvider);
  }

  public static GifticonViewModelFactory newInstance(FetchGifticons fetchGifticons,
      PublishGifticon publishGifticon, FetchBrandColorTheme fetchBrandColorTheme, String string) {
    return new GifticonViewModelFactory(fetchGifticons, publishGifticon, fetchBrandColorTheme, string);
  }
}
