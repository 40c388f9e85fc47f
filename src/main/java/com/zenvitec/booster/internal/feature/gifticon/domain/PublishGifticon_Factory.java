/*
 * Builds PublishGifticon use cases from a GifticonService provider, creating a new use case on
 * each get() with one service pulled from that provider.
 */
package com.zenvitec.booster.internal.feature.gifticon.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PublishGifticon_Factory implements Factory<PublishGifticon> {
  private final Provider<GifticonService> gifticonServiceProvider;

  public PublishGifticon_Factory(Provider<GifticonService> gifticonServiceProvider) {
    this.gifticonServiceProvider = gifticonServiceProvider;
  }

  @Override
  public PublishGifticon get() {
    return newInstance(gifticonServiceProvider.get());
  }

  public static PublishGifticon_Factory create(Provider<GifticonService> gifticonServiceProvider) {
    return new PublishGifticon_Factory(gifticonServiceProvider);
  }

  /**
   * Static entry point that skips the provider, so a caller holding a ready service can construct
   * the use case directly.
   */
  public static PublishGifticon newInstance(GifticonService gifticonService) {
    return new PublishGifticon(gifticonService);
  }
}
