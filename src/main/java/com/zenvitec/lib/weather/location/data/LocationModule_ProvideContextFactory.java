/*
 * Exposes LocationModule's provideContext as a Factory of Context: get delegates to the static
 * provideContext, which calls the module and fails if it returns null, so every caller receives a
 * non-null Context.
 */
package com.zenvitec.lib.weather.location.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideContextFactory implements Factory<Context> {
  private final LocationModule module;

  public LocationModule_ProvideContextFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static LocationModule_ProvideContextFactory create(LocationModule module) {
    return new LocationModule_ProvideContextFactory(module);
  }

  public static Context provideContext(LocationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
