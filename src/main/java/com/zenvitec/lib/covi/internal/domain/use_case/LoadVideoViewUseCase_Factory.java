/*
 * Builds LoadVideoViewUseCase from a VideoViewService of the same two type arguments. Context and
 * View here are type variables, not the Android classes, so the one factory fits any pair.
 * BuzzCovi's field fixes them to the Android Context and CoviAdPlayerView.
 */
package com.zenvitec.lib.covi.internal.domain.use_case;

import com.zenvitec.lib.covi.internal.domain.service.VideoViewService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoadVideoViewUseCase_Factory<Context, View> implements Factory {
  public final Provider<VideoViewService<Context, View>> videoViewServiceProvider;

  public LoadVideoViewUseCase_Factory(
      Provider<VideoViewService<Context, View>> videoViewServiceProvider) {
    this.videoViewServiceProvider = videoViewServiceProvider;
  }

  @Override
  public LoadVideoViewUseCase<Context, View> get() {
    return newInstance(videoViewServiceProvider.get());
  }

  /**
   * The type arguments are inferred from the provider, so the factory and the use cases it makes
   * share the service's Context and View types.
   */
  public static <Context, View> LoadVideoViewUseCase_Factory<Context, View> create(
      Provider<VideoViewService<Context, View>> videoViewServiceProvider) {
    return new LoadVideoViewUseCase_Factory<Context, View>(videoViewServiceProvider);
  }

  public static <Context, View> LoadVideoViewUseCase<Context, View> newInstance(
      VideoViewService<Context, View> videoViewService) {
    return new LoadVideoViewUseCase<Context, View>(videoViewService);
  }
}
