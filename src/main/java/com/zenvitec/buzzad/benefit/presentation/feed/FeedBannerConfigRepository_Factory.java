/*
 * Supplies FeedBannerConfigRepository objects by pulling a Context from the stored provider on
 * each get call and handing it to the repository's constructor through newInstance.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FeedBannerConfigRepository_Factory implements Factory<FeedBannerConfigRepository> {
  private final Provider<Context> contextProvider;

  public FeedBannerConfigRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedBannerConfigRepository get() {
    // A fresh repository is built on each call, using whatever context the provider returns at
    // that moment.
    return newInstance(contextProvider.get());
  }

  public static FeedBannerConfigRepository_Factory create(Provider<Context> contextProvider) {
    return new FeedBannerConfigRepository_Factory(contextProvider);
  }

  public static FeedBannerConfigRepository newInstance(Context context) {
    return new FeedBannerConfigRepository(context);
  }
}
