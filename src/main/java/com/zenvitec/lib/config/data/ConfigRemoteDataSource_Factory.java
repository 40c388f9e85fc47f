/*
 * Assembles a ConfigRemoteDataSource from four providers: the service API, a scheduler, a config
 * request and a mapper. get() reads each provider once per call, in constructor order, and passes
 * the values through newInstance. Each call therefore yields a new data source built from whatever
 * the providers return at that moment. The static newInstance lets callers that already hold the
 * four values skip the providers.
 */
package com.zenvitec.lib.config.data;

import io.reactivex.Scheduler;

import com.zenvitec.config.api.ConfigServiceApi;
import com.zenvitec.lib.config.domain.model.ConfigRequest;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConfigRemoteDataSource_Factory implements Factory {
  private final Provider<ConfigServiceApi> configServiceApiProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ConfigRequest> configRequestProvider;

  private final Provider<ConfigMapper> mapperProvider;

  public ConfigRemoteDataSource_Factory(Provider<ConfigServiceApi> configServiceApiProvider,
      Provider<Scheduler> schedulerProvider, Provider<ConfigRequest> configRequestProvider,
      Provider<ConfigMapper> mapperProvider) {
    this.configServiceApiProvider = configServiceApiProvider;
    this.schedulerProvider = schedulerProvider;
    this.configRequestProvider = configRequestProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Only wraps the providers; none of them is queried until get() runs.
   */
  public static ConfigRemoteDataSource_Factory create(
      Provider<ConfigServiceApi> configServiceApiProvider, Provider<Scheduler> schedulerProvider,
      Provider<ConfigRequest> configRequestProvider, Provider<ConfigMapper> mapperProvider) {
    return new ConfigRemoteDataSource_Factory(configServiceApiProvider, schedulerProvider, configRequestProvider, mapperProvider);
  }

  public static ConfigRemoteDataSource newInstance(ConfigServiceApi configServiceApi,
      Scheduler scheduler, ConfigRequest configRequest, ConfigMapper mapper) {
    return new ConfigRemoteDataSource(configServiceApi, scheduler, configRequest, mapper);
  }

  @Override
  public ConfigRemoteDataSource get() {
    // A provider that throws aborts the call before any data source is constructed.
    return newInstance(configServiceApiProvider.get(), schedulerProvider.get(), configRequestProvider.get(), mapperProvider.get());
  }
}
