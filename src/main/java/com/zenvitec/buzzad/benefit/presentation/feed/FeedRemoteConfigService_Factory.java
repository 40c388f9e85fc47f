/*
 * Creates FeedRemoteConfigService objects. get pulls a Context, an app id String and a
 * FeedRemoteConfigUseCase from three stored providers, in that order, and passes them to the
 * service constructor through newInstance.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.content.Context;

import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedRemoteConfigUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FeedRemoteConfigService_Factory implements Factory<FeedRemoteConfigService> {
  private final Provider<Context> contextProvider;

  /**
   * A plain String provider, so the binding it was wired with decides which string arrives as the
   * app id.
   */
  private final Provider<String> appIdProvider;

  private final Provider<FeedRemoteConfigUseCase> feedRemoteConfigUseCaseProvider;

  public FeedRemoteConfigService_Factory(Provider<Context> contextProvider,
      Provider<String> appIdProvider,
      Provider<FeedRemoteConfigUseCase> feedRemoteConfigUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.feedRemoteConfigUseCaseProvider = feedRemoteConfigUseCaseProvider;
  }

  @Override
  public FeedRemoteConfigService get() {
    return newInstance(contextProvider.get(), appIdProvider.get(), feedRemoteConfigUseCaseProvider.get());
  }

  public static FeedRemoteConfigService_Factory create(Provider<Context> contextProvider,
      Provider<String> appIdProvider,
      Provider<FeedRemoteConfigUseCase> feedRemoteConfigUseCaseProvider) {
    return new FeedRemoteConfigService_Factory(contextProvider, appIdProvider, feedRemoteConfigUseCaseProvider);
  }

  /**
   * Direct construction with no providers, for callers that already hold the three values.
   * Argument order must match the constructor.
   */
  public static FeedRemoteConfigService newInstance(Context context, String appId,
      FeedRemoteConfigUseCase feedRemoteConfigUseCase) {
    return new FeedRemoteConfigService(context, appId, feedRemoteConfigUseCase);
  }
}
