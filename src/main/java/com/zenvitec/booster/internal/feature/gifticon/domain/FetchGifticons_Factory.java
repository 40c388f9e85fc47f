/*
 * Builds FetchGifticons use cases from a GifticonService provider. create() wraps the provider,
 * and each get() pulls one service from it and passes it to a new FetchGifticons.
 */
package com.zenvitec.booster.internal.feature.gifticon.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchGifticons_Factory implements Factory<FetchGifticons> {
  private final Provider<GifticonService> gifticonServiceProvider;

  public FetchGifticons_Factory(Provider<GifticonService> gifticonServiceProvider) {
    this.gifticonServiceProvider = gifticonServiceProvider;
  }

  @Override
  public FetchGifticons get() {
    // A fresh FetchGifticons is made on every call; whether the service behind it is reused
    // depends on how the provider is scoped.
    return newInstance(gifticonServiceProvider.get());
  }

  public static FetchGifticons_Factory create(Provider<GifticonService> gifticonServiceProvider) {
    return new FetchGifticons_Factory(gifticonServiceProvider);
  }

  public static FetchGifticons newInstance(GifticonService gifticonService) {
    return new FetchGifticons(gifticonService);
  }
}
