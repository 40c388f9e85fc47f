/*
 * Supplies DeviceV3DataSourceRetrofit objects, each built from a DeviceV3HttpClient taken from its
 * provider. get resolves the provider and delegates to newInstance, which callers already holding
 * a client can use directly; create merely wraps a provider in a new factory.
 */
package com.zenvitec.buzzscreen.sdk.device.data.datasource;

import com.zenvitec.buzzscreen.sdk.feed.network.DeviceV3HttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceV3DataSourceRetrofit_Factory implements Factory {
  private final Provider<DeviceV3HttpClient> clientProvider;

  public DeviceV3DataSourceRetrofit_Factory(Provider<DeviceV3HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public DeviceV3DataSourceRetrofit get() {
    return newInstance(clientProvider.get());
  }

  public static DeviceV3DataSourceRetrofit_Factory create(
      Provider<DeviceV3HttpClient> clientProvider) {
    return new DeviceV3DataSourceRetrofit_Factory(clientProvider);
  }

  public static DeviceV3DataSourceRetrofit newInstance(DeviceV3HttpClient client) {
    return new DeviceV3DataSourceRetrofit(client);
  }
}
