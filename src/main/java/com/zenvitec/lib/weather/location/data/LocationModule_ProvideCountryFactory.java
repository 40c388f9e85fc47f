/*
 * Supplies the country String from LocationModule through the Factory interface. Both get and the
 * static provideCountry end in the module call, and a null result is rejected with an exception
 * instead of being passed on.
 */
package com.zenvitec.lib.weather.location.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideCountryFactory implements Factory<String> {
  private final LocationModule module;

  public LocationModule_ProvideCountryFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideCountry(module);
  }

  public static LocationModule_ProvideCountryFactory create(LocationModule module) {
    return new LocationModule_ProvideCountryFactory(module);
  }

  public static String provideCountry(LocationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCountry());
  }
}
