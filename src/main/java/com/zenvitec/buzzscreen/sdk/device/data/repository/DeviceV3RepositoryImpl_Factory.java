/*
 * Supplies DeviceV3RepositoryImpl objects built around a DeviceV3DataSource from its provider,
 * with the concrete source decided by whatever the graph binds to that type. Each get resolves the
 * provider and delegates to newInstance.
 */
package com.zenvitec.buzzscreen.sdk.device.data.repository;

import com.zenvitec.buzzscreen.sdk.device.data.datasource.DeviceV3DataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceV3RepositoryImpl_Factory implements Factory {
  private final Provider<DeviceV3DataSource> sourceProvider;

  public DeviceV3RepositoryImpl_Factory(Provider<DeviceV3DataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DeviceV3RepositoryImpl get() {
    return newInstance(sourceProvider.get());
  }

  public static DeviceV3RepositoryImpl_Factory create(
      Provider<DeviceV3DataSource> sourceProvider) {
    return new DeviceV3RepositoryImpl_Factory(sourceProvider);
  }

  public static DeviceV3RepositoryImpl newInstance(DeviceV3DataSource source) {
    return new DeviceV3RepositoryImpl(source);
  }
}
