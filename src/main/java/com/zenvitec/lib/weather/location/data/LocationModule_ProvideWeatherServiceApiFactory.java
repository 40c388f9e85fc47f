/*
 * Provides the WeatherServiceApi that LocationModule returns and throws if it is null. Each call
 * to get or provideWeatherServiceApi asks the module again, so whether callers share one client
 * depends on the module's own provideWeatherServiceApi.
 */
package com.zenvitec.lib.weather.location.data;

import com.zenvitec.weather.api.WeatherServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideWeatherServiceApiFactory implements Factory<WeatherServiceApi> {
  private final LocationModule module;

  public LocationModule_ProvideWeatherServiceApiFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public WeatherServiceApi get() {
    return provideWeatherServiceApi(module);
  }

  public static LocationModule_ProvideWeatherServiceApiFactory create(LocationModule module) {
    return new LocationModule_ProvideWeatherServiceApiFactory(module);
  }

  public static WeatherServiceApi provideWeatherServiceApi(LocationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWeatherServiceApi());
  }
}
