/*
 * Supplies DeviceV1DataSourceRetrofit objects to the dependency graph by pulling an HTTP client
 * and a ParamsBuilder from their providers. Each get call asks both providers again and builds a
 * new data source; create only wraps the providers, while newInstance builds directly from values
 * already resolved.
 */
package com.zenvitec.buzzscreen.sdk.device.data.datasource;

import com.zenvitec.buzzcore.utils.params.ParamsBuilder;
import com.zenvitec.buzzscreen.sdk.device.network.DeviceV1HttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceV1DataSourceRetrofit_Factory implements Factory {
  private final Provider<DeviceV1HttpClient> clientProvider;

  private final Provider<ParamsBuilder> paramsBuilderProvider;

  public DeviceV1DataSourceRetrofit_Factory(Provider<DeviceV1HttpClient> clientProvider,
      Provider<ParamsBuilder> paramsBuilderProvider) {
    this.clientProvider = clientProvider;
    this.paramsBuilderProvider = paramsBuilderProvider;
  }

  @Override
  public DeviceV1DataSourceRetrofit get() {
    // Providers are asked on every call, so whether the client and builder are shared between data
    // sources depends on how those providers are scoped, not on this class.
    return newInstance(clientProvider.get(), paramsBuilderProvider.get());
  }

  public static DeviceV1DataSourceRetrofit_Factory create(
      Provider<DeviceV1HttpClient> clientProvider,
      Provider<ParamsBuilder> paramsBuilderProvider) {
    return new DeviceV1DataSourceRetrofit_Factory(clientProvider, paramsBuilderProvider);
  }

  public static DeviceV1DataSourceRetrofit newInstance(DeviceV1HttpClient client,
      ParamsBuilder paramsBuilder) {
    return new DeviceV1DataSourceRetrofit(client, paramsBuilder);
  }
}
