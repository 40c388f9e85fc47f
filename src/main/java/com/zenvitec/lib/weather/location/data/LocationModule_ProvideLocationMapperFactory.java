/*
 * Hands out the LocationMapper that LocationModule builds and checks the module's return value for
 * null. The component calls the static provideLocationMapper directly when injecting a
 * LocationUseCase, while get serves callers that hold this class as a Provider.
 */
package com.zenvitec.lib.weather.location.data;

import com.zenvitec.lib.weather.location.presentation.mapper.LocationMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideLocationMapperFactory implements Factory<LocationMapper> {
  private final LocationModule module;

  public LocationModule_ProvideLocationMapperFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public LocationMapper get() {
    return provideLocationMapper(module);
  }

  public static LocationModule_ProvideLocationMapperFactory create(LocationModule module) {
    return new LocationModule_ProvideLocationMapperFactory(module);
  }

  public static LocationMapper provideLocationMapper(LocationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationMapper());
  }
}
