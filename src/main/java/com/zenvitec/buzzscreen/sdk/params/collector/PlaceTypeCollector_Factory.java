/*
 * Supplies PlaceTypeCollector objects to Dagger. create() returns one shared factory held by
 * InstanceHolder, and get() builds a fresh collector through newInstance() on every call, with
 * nothing to inject.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import dagger.internal.Factory;

public final class PlaceTypeCollector_Factory implements Factory<PlaceTypeCollector> {
  public static PlaceTypeCollector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlaceTypeCollector newInstance() {
    return new PlaceTypeCollector();
  }

  @Override
  public PlaceTypeCollector get() {
    return newInstance();
  }

  // Lazily creates the shared factory instance.
  private abstract static class InstanceHolder {
    /**
     * Initialized once when InstanceHolder is first touched, which makes create() return the same
     * object every time.
     */
    private static final PlaceTypeCollector_Factory INSTANCE = new PlaceTypeCollector_Factory();
  }
}
