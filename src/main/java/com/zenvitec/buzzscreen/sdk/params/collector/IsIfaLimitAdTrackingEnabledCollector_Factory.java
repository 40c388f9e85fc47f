/*
 * Creates IsIfaLimitAdTrackingEnabledCollector objects for dependency injection. It holds a
 * provider of AdvertisingIdManager. create wraps a given provider, and get draws a manager from it
 * and delegates to newInstance. newInstance calls the constructor directly, for callers that
 * already hold a manager.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import com.zenvitec.buzzscreen.sdk.AdvertisingIdManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class IsIfaLimitAdTrackingEnabledCollector_Factory implements Factory<IsIfaLimitAdTrackingEnabledCollector> {
  private final Provider<AdvertisingIdManager> advertisingIdManagerProvider;

  public IsIfaLimitAdTrackingEnabledCollector_Factory(Provider<AdvertisingIdManager> advertisingIdManagerProvider) {
    this.advertisingIdManagerProvider = advertisingIdManagerProvider;
  }

  @Override
  public IsIfaLimitAdTrackingEnabledCollector get() {
    // Every get makes a new collector, built with the manager the provider returns at that moment.
    return newInstance(advertisingIdManagerProvider.get());
  }

  public static IsIfaLimitAdTrackingEnabledCollector_Factory create(Provider<AdvertisingIdManager> advertisingIdManagerProvider) {
    return new IsIfaLimitAdTrackingEnabledCollector_Factory(advertisingIdManagerProvider);
  }

  public static IsIfaLimitAdTrackingEnabledCollector newInstance(AdvertisingIdManager advertisingIdManager) {
    return new IsIfaLimitAdTrackingEnabledCollector(advertisingIdManager);
  }
}
