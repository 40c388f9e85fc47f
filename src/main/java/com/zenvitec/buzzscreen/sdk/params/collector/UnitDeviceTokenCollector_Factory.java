/*
 * Supplies UnitDeviceTokenCollector objects to Dagger. create() always returns the single factory
 * kept in InstanceHolder, and each get() delegates to newInstance(), which calls the collector's
 * no-argument constructor.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import dagger.internal.Factory;

public final class UnitDeviceTokenCollector_Factory implements Factory<UnitDeviceTokenCollector> {
  public static UnitDeviceTokenCollector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public UnitDeviceTokenCollector get() {
    // Nothing is cached, so each call yields a distinct collector.
    return newInstance();
  }

  public static UnitDeviceTokenCollector newInstance() {
    return new UnitDeviceTokenCollector();
  }

  // Lazily creates the shared factory instance.
  private abstract static class InstanceHolder {
    private static final UnitDeviceTokenCollector_Factory INSTANCE = new UnitDeviceTokenCollector_Factory();
  }
}
