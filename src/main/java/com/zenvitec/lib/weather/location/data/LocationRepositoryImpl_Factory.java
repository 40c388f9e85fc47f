/*
 * Builds LocationRepositoryImpl objects from a Provider of LocationDataSource. get pulls a data
 * source from the provider at call time and passes it to newInstance, so each repository wraps
 * whatever the provider returns then. Callers that already hold a data source can call newInstance
 * and skip the provider.
 */
package com.zenvitec.lib.weather.location.data;

import com.zenvitec.lib.weather.location.data.datasource.LocationDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocationRepositoryImpl_Factory implements Factory<LocationRepositoryImpl> {
  private final Provider<LocationDataSource> locationDataSourceProvider;

  public LocationRepositoryImpl_Factory(Provider<LocationDataSource> locationDataSourceProvider) {
    this.locationDataSourceProvider = locationDataSourceProvider;
  }

  @Override
  public LocationRepositoryImpl get() {
    return newInstance(locationDataSourceProvider.get());
  }

  public static LocationRepositoryImpl_Factory create(
      Provider<LocationDataSource> locationDataSourceProvider) {
    return new LocationRepositoryImpl_Factory(locationDataSourceProvider);
  }

  public static LocationRepositoryImpl newInstance(LocationDataSource locationDataSource) {
    return new LocationRepositoryImpl(locationDataSource);
  }
}
