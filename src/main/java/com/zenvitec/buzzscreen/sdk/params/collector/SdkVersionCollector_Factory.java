/*
 * Supplies SdkVersionCollector objects to Dagger. create() returns the shared factory from
 * InstanceHolder, and each get() calls newInstance(), which uses the collector's no-argument
 * constructor.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import dagger.internal.Factory;

public final class SdkVersionCollector_Factory implements Factory<SdkVersionCollector> {
  public static SdkVersionCollector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SdkVersionCollector newInstance() {
    return new SdkVersionCollector();
  }

  @Override
  public SdkVersionCollector get() {
    // No instance is reused, so every get() returns a new collector.
    return newInstance();
  }

  // Lazily creates the shared factory instance.
  private abstract static class InstanceHolder {
    private static final SdkVersionCollector_Factory INSTANCE = new SdkVersionCollector_Factory();
  }
}
