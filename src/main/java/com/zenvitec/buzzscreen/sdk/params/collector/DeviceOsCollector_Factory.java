/*
 * Hands out DeviceOsCollector objects for injection. create returns a single factory kept in a
 * lazily loaded holder class, and get constructs a new collector on each call.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import dagger.internal.Factory;

public final class DeviceOsCollector_Factory implements Factory<DeviceOsCollector> {
  @Override
  public DeviceOsCollector get() {
    return newInstance();
  }

  public static DeviceOsCollector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceOsCollector newInstance() {
    return new DeviceOsCollector();
  }

  private abstract static class InstanceHolder {
    private static final DeviceOsCollector_Factory INSTANCE = new DeviceOsCollector_Factory();
  }
}
