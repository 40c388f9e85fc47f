/*
 * Supplies dependency-free DeviceMapper objects; create returns one shared factory, built lazily
 * through the nested holder class, while each get builds a new mapper.
 */
package com.zenvitec.buzzscreen.sdk.device.data.mapper;

import dagger.internal.Factory;

public final class DeviceMapper_Factory implements Factory {
  @Override
  public DeviceMapper get() {
    return newInstance();
  }

  public static DeviceMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceMapper newInstance() {
    return new DeviceMapper();
  }

  private abstract static class InstanceHolder {
    private static final DeviceMapper_Factory INSTANCE = new DeviceMapper_Factory();
  }
}
