/*
 * Assembles GifticonServiceImpl instances from three providers: the BuzzBoosterApi client, the
 * gifticon mapper and an unqualified String. get() resolves each provider once per call and hands
 * the results to newInstance, which passes them to the constructor unchanged.
 */
package com.zenvitec.booster.internal.feature.gifticon.infrastructure;

import com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper.GifticonMapper;
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GifticonServiceImpl_Factory implements Factory<GifticonServiceImpl> {
  private final Provider<BuzzBoosterApi> apiProvider;

  private final Provider<GifticonMapper> gifticonMapperProvider;

  /**
   * Plain String binding with no qualifier here; whatever value the graph binds for String reaches
   * the constructor's third parameter.
   */
  private final Provider<String> stringProvider;

  public GifticonServiceImpl_Factory(Provider<BuzzBoosterApi> apiProvider,
      Provider<GifticonMapper> gifticonMapperProvider, Provider<String> stringProvider) {
    this.apiProvider = apiProvider;
    this.gifticonMapperProvider = gifticonMapperProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public GifticonServiceImpl get() {
    // Java evaluates arguments left to right, so the API provider is queried before the mapper and
    // the string. An exception from an earlier provider means the later ones are never called.
    return newInstance(apiProvider.get(), gifticonMapperProvider.get(), stringProvider.get());
  }

  public static GifticonServiceImpl_Factory create(Provider<BuzzBoosterApi> apiProvider,
      Provider<GifticonMapper> gifticonMapperProvider, Provider<String> stringProvider) {
    return new GifticonServiceImpl_Factory(apiProvider, gifticonMapperProvider, stringProvider);
  }

  public static GifticonServiceImpl newInstance(BuzzBoosterApi api, GifticonMapper gifticonMapper,
      String string) {
    return new GifticonServiceImpl(api, gifticonMapper, string);
  }
}
