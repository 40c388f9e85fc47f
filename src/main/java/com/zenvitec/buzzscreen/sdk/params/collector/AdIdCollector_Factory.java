/*
 * Dagger factory for AdIdCollector. get reads the AdvertisingIdManager from its provider and
 * builds a new collector on each call. create wraps a provider, and newInstance builds a collector
 * directly from a given manager.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import com.zenvitec.buzzscreen.sdk.AdvertisingIdManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AdIdCollector_Factory implements Factory<AdIdCollector> {
  private final Provider<AdvertisingIdManager> advertisingIdManagerProvider;

  public AdIdCollector_Factory(Provider<AdvertisingIdManager> advertisingIdManagerProvider) {
    this.advertisingIdManagerProvider = advertisingIdManagerProvider;
  }

  @Override
  public AdIdCollector get() {
    return newInstance(advertisingIdManagerProvider.get());
  }

  public static AdIdCollector_Factory create(Provider<AdvertisingIdManager> advertisingIdManagerProvider) {
    return new AdIdCollector_Factory(advertisingIdManagerProvider);
  }

  public static AdIdCollector newInstance(AdvertisingIdManager advertisingIdManager) {
    return new AdIdCollector(advertisingIdManager);
  }
}
