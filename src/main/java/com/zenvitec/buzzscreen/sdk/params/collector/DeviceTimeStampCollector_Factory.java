/*
 * Provides DeviceTimeStampCollector objects for injection. The collector has no dependencies, so
 * create hands back one shared factory from a holder class, while get and newInstance build a new
 * collector each time.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import dagger.internal.Factory;

public final class DeviceTimeStampCollector_Factory implements Factory<DeviceTimeStampCollector> {
  @Override
  public DeviceTimeStampCollector get() {
    return newInstance();
  }

  public static DeviceTimeStampCollector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceTimeStampCollector newInstance() {
    return new DeviceTimeStampCollector();
  }

  private abstract static class InstanceHolder {
    private static final DeviceTimeStampCollector_Factory INSTANCE = new DeviceTimeStampCollector_Factory();
  }
}
