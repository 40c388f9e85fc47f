/*
 * Supplies the gifticon mapper by calling the GifticonModule companion's provider method and
 * rejecting a null result. Every create() call returns one shared factory instance, but each get()
 * call invokes the module method again.
 */
package com.zenvitec.booster.internal.feature.gifticon;

import com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper.GifticonMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GifticonModule_Companion_ProvidesGifticonMapperFactory implements Factory<GifticonMapper> {
  @Override
  public GifticonMapper get() {
    return providesGifticonMapper();
  }

  public static GifticonModule_Companion_ProvidesGifticonMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GifticonMapper providesGifticonMapper() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null mapper never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(GifticonModule.Companion.providesGifticonMapper());
  }

  // Lazily holds the shared factory instance.
  private abstract static class InstanceHolder {
    /**
     * Built the first time create() touches InstanceHolder, under JVM class-initialization rules,
     * so it is created once and only when needed.
     */
    private static final GifticonModule_Companion_ProvidesGifticonMapperFactory INSTANCE = new GifticonModule_Companion_ProvidesGifticonMapperFactory();
  }
}
