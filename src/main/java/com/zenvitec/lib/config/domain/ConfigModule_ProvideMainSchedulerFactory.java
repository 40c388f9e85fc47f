/*
 * Wraps ConfigModule.provideMainScheduler() as a factory; every get() calls the module again.
 */
package com.zenvitec.lib.config.domain;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideMainSchedulerFactory implements Factory {
  private final ConfigModule module;

  public ConfigModule_ProvideMainSchedulerFactory(ConfigModule module) {
    this.module = module;
  }

  public static ConfigModule_ProvideMainSchedulerFactory create(ConfigModule module) {
    return new ConfigModule_ProvideMainSchedulerFactory(module);
  }

  public static Scheduler provideMainScheduler(ConfigModule instance) {
    // Fails with NullPointerException if the module returns a null Scheduler, so consumers can
    // rely on a non-null value.
    return (Scheduler) Preconditions.checkNotNullFromProvides(instance.provideMainScheduler());
  }

  @Override
  public Scheduler get() {
    return provideMainScheduler(module);
  }
}
