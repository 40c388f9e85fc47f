/*
 * Wraps LocationModule's provideIoScheduler as a Factory of RxJava Scheduler. Each get calls the
 * module again, with no caching in this class, and the null check turns a missing scheduler into
 * an immediate exception.
 */
package com.zenvitec.lib.weather.location.data;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  private final LocationModule module;

  public LocationModule_ProvideIoSchedulerFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideIoScheduler(module);
  }

  public static LocationModule_ProvideIoSchedulerFactory create(LocationModule module) {
    return new LocationModule_ProvideIoSchedulerFactory(module);
  }

  /**
   * The component calls this static method directly when it builds the data source.
   */
  public static Scheduler provideIoScheduler(LocationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIoScheduler());
  }
}
