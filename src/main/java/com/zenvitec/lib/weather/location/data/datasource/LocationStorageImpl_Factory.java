/*
 * Produces LocationStorageImpl from a Provider of SharedPreferences, reading the provider on each
 * get and passing the result to newInstance. The component does not use this class; it constructs
 * LocationStorageImpl itself from the module's SharedPreferences, so both paths end in the same
 * constructor.
 */
package com.zenvitec.lib.weather.location.data.datasource;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocationStorageImpl_Factory implements Factory<LocationStorageImpl> {
  private final Provider<SharedPreferences> preferencesProvider;

  public LocationStorageImpl_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocationStorageImpl get() {
    return newInstance(preferencesProvider.get());
  }

  public static LocationStorageImpl_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new LocationStorageImpl_Factory(preferencesProvider);
  }

  public static LocationStorageImpl newInstance(SharedPreferences preferences) {
    return new LocationStorageImpl(preferences);
  }
}
