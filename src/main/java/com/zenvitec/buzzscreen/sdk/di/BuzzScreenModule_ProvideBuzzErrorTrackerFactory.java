/*
 * Supplies a BuzzErrorTracker by taking a Context from its provider and handing it to
 * BuzzScreenModule's provider method. Nothing is cached here, so each get() reaches the module
 * again with a freshly fetched context.
 */
package com.zenvitec.buzzscreen.sdk.di;

import android.content.Context;

import com.zenvitec.lib.errortracker.BuzzErrorTracker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzScreenModule_ProvideBuzzErrorTrackerFactory implements Factory {
  private final Provider<Context> contextProvider;

  public BuzzScreenModule_ProvideBuzzErrorTrackerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BuzzErrorTracker get() {
    return provideBuzzErrorTracker(contextProvider.get());
  }

  public static BuzzScreenModule_ProvideBuzzErrorTrackerFactory create(
      Provider<Context> contextProvider) {
    return new BuzzScreenModule_ProvideBuzzErrorTrackerFactory(contextProvider);
  }

  public static BuzzErrorTracker provideBuzzErrorTracker(Context context) {
    // A null from the module becomes a NullPointerException here instead of reaching the class
    // being injected.
    return (BuzzErrorTracker) Preconditions.checkNotNullFromProvides(BuzzScreenModule.INSTANCE.provideBuzzErrorTracker(context));
  }
}
