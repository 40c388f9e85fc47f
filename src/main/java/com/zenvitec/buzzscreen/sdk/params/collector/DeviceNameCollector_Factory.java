/*
 * Provides DeviceNameCollector objects for injection. The collector takes no arguments, so one
 * shared factory serves every caller, yet get still builds a new collector each time.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import dagger.internal.Factory;

public final class DeviceNameCollector_Factory implements Factory<DeviceNameCollector> {
  @Override
  public DeviceNameCollector get() {
    return newInstance();
  }

  public static DeviceNameCollector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceNameCollector newInstance() {
    return new DeviceNameCollector();
  }

  private abstract static class InstanceHolder {
    private static final DeviceNameCollector_Factory INSTANCE = new DeviceNameCollector_Factory();
  }
}
