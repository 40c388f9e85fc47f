package com.zenvitec.lib.config.domain;

import bf.x_2;

import pe.c_2;
import pe.e_2;

public final class ConfigModule_ProvideMainSchedulerFactory implements c_2 {
  private final ConfigModule module;

  public ConfigModule_ProvideMainSchedulerFactory(ConfigModule module) {
    this.module = module;
  }

  public static ConfigModule_ProvideMainSchedulerFactory create(ConfigModule module) {
    return new ConfigModule_ProvideMainSchedulerFactory(module);
  }

  public static x_2 provideMainScheduler(ConfigModule instance) {
    // Every get() calls the module anew; whether the same scheduler comes back is up to
    // ConfigModule.
    return (x_2) e_2.e(instance.provideMainScheduler());
  }

  @Override
  public x_2 get() {
    return provideMainScheduler(module);
  }
}
