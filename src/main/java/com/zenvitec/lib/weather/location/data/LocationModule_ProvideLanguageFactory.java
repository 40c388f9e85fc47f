/*
 * Provides the language String from LocationModule. The component passes this value to
 * LocationDataSourceImpl as its lang argument, and a null from the module raises an exception
 * before reaching that constructor.
 */
package com.zenvitec.lib.weather.location.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideLanguageFactory implements Factory<String> {
  private final LocationModule module;

  public LocationModule_ProvideLanguageFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideLanguage(module);
  }

  public static LocationModule_ProvideLanguageFactory create(LocationModule module) {
    return new LocationModule_ProvideLanguageFactory(module);
  }

  public static String provideLanguage(LocationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanguage());
  }
}
