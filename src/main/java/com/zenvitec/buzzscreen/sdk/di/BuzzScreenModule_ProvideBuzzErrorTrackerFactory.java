package com.zenvitec.buzzscreen.sdk.di;

import android.content.Context;

import com.zenvitec.lib.errortracker.BuzzErrorTracker;

import javax.inject.Provider;

import pe.ObjectFactory;
import pe.NullChecks;

/**
 * Holds only the context provider. Each get() asks that provider again and calls the module method
 * anew.
 */
public final class BuzzScreenModule_ProvideBuzzErrorTrackerFactory implements ObjectFactory {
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

  /**
   * Static entry point, so callers that already hold a Context can skip the factory.
   */
  public static BuzzErrorTracker provideBuzzErrorTracker(Context context) {
    return (BuzzErrorTracker) NullChecks.checkNotNullFromProvides(BuzzScreenModule.INSTANCE.provideBuzzErrorTracker(context));
  }
}
