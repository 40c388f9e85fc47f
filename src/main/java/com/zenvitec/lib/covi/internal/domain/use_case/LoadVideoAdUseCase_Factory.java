/*
 * Builds LoadVideoAdUseCase from a VideoAdService. Each get reads the provider and wraps the
 * result through newInstance. The service type is the domain interface, so the bound
 * implementation decides what actually loads the ad.
 */
package com.zenvitec.lib.covi.internal.domain.use_case;

import com.zenvitec.lib.covi.internal.domain.service.VideoAdService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoadVideoAdUseCase_Factory implements Factory {
  public final Provider<VideoAdService> videoAdServiceProvider;

  public LoadVideoAdUseCase_Factory(Provider<VideoAdService> videoAdServiceProvider) {
    this.videoAdServiceProvider = videoAdServiceProvider;
  }

  @Override
  public LoadVideoAdUseCase get() {
    return newInstance(videoAdServiceProvider.get());
  }

  /**
   * Stores the provider only; resolution waits for get.
   */
  public static LoadVideoAdUseCase_Factory create(
      Provider<VideoAdService> videoAdServiceProvider) {
    return new LoadVideoAdUseCase_Factory(videoAdServiceProvider);
  }

  public static LoadVideoAdUseCase newInstance(VideoAdService videoAdService) {
    return new LoadVideoAdUseCase(videoAdService);
  }
}
