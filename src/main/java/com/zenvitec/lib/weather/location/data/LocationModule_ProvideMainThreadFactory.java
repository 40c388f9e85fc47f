/*
 * Supplies the Scheduler that LocationModule returns from provideMainThread and rejects null. The
 * component injects this Scheduler into LocationUseCase's mainThread field; it is a separate
 * binding from the io Scheduler given to the data source.
 */
package com.zenvitec.lib.weather.location.data;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideMainThreadFactory implements Factory<Scheduler> {
  private final LocationModule module;

  public LocationModule_ProvideMainThreadFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideMainThread(module);
  }

  public static LocationModule_ProvideMainThreadFactory create(LocationModule module) {
    return new LocationModule_ProvideMainThreadFactory(module);
  }

  public static Scheduler provideMainThread(LocationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainThread());
  }
}
