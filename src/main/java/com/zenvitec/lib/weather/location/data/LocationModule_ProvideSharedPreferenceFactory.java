/*
 * Turns LocationModule's provideSharedPreference into a Factory of SharedPreferences with a null
 * check. The component feeds this result straight into LocationStorageImpl, so a null here stops
 * storage creation with an exception rather than failing later inside the storage.
 */
package com.zenvitec.lib.weather.location.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final LocationModule module;

  public LocationModule_ProvideSharedPreferenceFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreference(module);
  }

  public static LocationModule_ProvideSharedPreferenceFactory create(LocationModule module) {
    return new LocationModule_ProvideSharedPreferenceFactory(module);
  }

  public static SharedPreferences provideSharedPreference(LocationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreference());
  }
}
