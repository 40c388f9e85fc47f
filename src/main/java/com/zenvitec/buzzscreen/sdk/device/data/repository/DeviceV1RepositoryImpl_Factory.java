/*
 * Supplies DeviceV1RepositoryImpl objects, each wired to a DeviceV1DataSource and a DeviceMapper
 * taken from providers. The source is requested by the DeviceV1DataSource type rather than a
 * concrete class, so whichever implementation the graph binds is used. get resolves both providers
 * on every call and passes them to newInstance; create only wraps the two providers.
 */
package com.zenvitec.buzzscreen.sdk.device.data.repository;

import com.zenvitec.buzzscreen.sdk.device.data.datasource.DeviceV1DataSource;
import com.zenvitec.buzzscreen.sdk.device.data.mapper.DeviceMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceV1RepositoryImpl_Factory implements Factory {
  private final Provider<DeviceV1DataSource> sourceProvider;

  private final Provider<DeviceMapper> mapperProvider;

  public DeviceV1RepositoryImpl_Factory(Provider<DeviceV1DataSource> sourceProvider,
      Provider<DeviceMapper> mapperProvider) {
    this.sourceProvider = sourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DeviceV1RepositoryImpl get() {
    return newInstance(sourceProvider.get(), mapperProvider.get());
  }

  public static DeviceV1RepositoryImpl_Factory create(Provider<DeviceV1DataSource> sourceProvider,
      Provider<DeviceMapper> mapperProvider) {
    return new DeviceV1RepositoryImpl_Factory(sourceProvider, mapperProvider);
  }

  public static DeviceV1RepositoryImpl newInstance(DeviceV1DataSource source, DeviceMapper mapper) {
    return new DeviceV1RepositoryImpl(source, mapper);
  }
}
