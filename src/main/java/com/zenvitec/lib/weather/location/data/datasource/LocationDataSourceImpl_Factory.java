/*
 * Creates LocationDataSourceImpl from five Providers: storage, weather service client, language,
 * country and a Scheduler. get resolves all five at call time and hands them to newInstance, which
 * forwards them to the constructor in the same order. The component builds the same object itself
 * and passes the module's io Scheduler as the last argument.
 */
package com.zenvitec.lib.weather.location.data.datasource;

import io.reactivex.Scheduler;

import com.zenvitec.weather.api.WeatherServiceApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocationDataSourceImpl_Factory implements Factory<LocationDataSourceImpl> {
  private final Provider<LocationStorage> locationStorageProvider;

  private final Provider<WeatherServiceApi> weatherServiceApiProvider;

  /**
   * langProvider and countryProvider share the type Provider<String>, so only their position in
   * the parameter list tells them apart. Swapping them still compiles but mixes up language and
   * country.
   */
  private final Provider<String> langProvider;

  private final Provider<String> countryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public LocationDataSourceImpl_Factory(Provider<LocationStorage> locationStorageProvider,
      Provider<WeatherServiceApi> weatherServiceApiProvider, Provider<String> langProvider,
      Provider<String> countryProvider, Provider<Scheduler> schedulerProvider) {
    this.locationStorageProvider = locationStorageProvider;
    this.weatherServiceApiProvider = weatherServiceApiProvider;
    this.langProvider = langProvider;
    this.countryProvider = countryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LocationDataSourceImpl get() {
    // The providers are read left to right on every get, so nothing is cached between calls.
    return newInstance(locationStorageProvider.get(), weatherServiceApiProvider.get(), langProvider.get(), countryProvider.get(), schedulerProvider.get());
  }

  public static LocationDataSourceImpl_Factory create(
      Provider<LocationStorage> locationStorageProvider,
      Provider<WeatherServiceApi> weatherServiceApiProvider, Provider<String> langProvider,
      Provider<String> countryProvider, Provider<Scheduler> schedulerProvider) {
    return new LocationDataSourceImpl_Factory(locationStorageProvider, weatherServiceApiProvider, langProvider, countryProvider, schedulerProvider);
  }

  public static LocationDataSourceImpl newInstance(LocationStorage locationStorage,
      WeatherServiceApi weatherServiceApi, String lang, String country, Scheduler scheduler) {
    return new LocationDataSourceImpl(locationStorage, weatherServiceApi, lang, country, scheduler);
  }
}
