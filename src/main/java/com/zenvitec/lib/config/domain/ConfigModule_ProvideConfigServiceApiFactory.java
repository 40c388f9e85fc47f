/*
 * Wraps ConfigModule.provideConfigServiceApi() as a factory; get() calls the module on every
 * request and caches nothing.
 */
package com.zenvitec.lib.config.domain;

import com.zenvitec.config.api.ConfigServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideConfigServiceApiFactory implements Factory {
  private final ConfigModule module;

  public ConfigModule_ProvideConfigServiceApiFactory(ConfigModule module) {
    this.module = module;
  }

  public static ConfigModule_ProvideConfigServiceApiFactory create(ConfigModule module) {
    return new ConfigModule_ProvideConfigServiceApiFactory(module);
  }

  public static ConfigServiceApi provideConfigServiceApi(ConfigModule instance) {
    // A null from the module is turned into a NullPointerException here instead of reaching the
    // data source.
    return (ConfigServiceApi) Preconditions.checkNotNullFromProvides(instance.provideConfigServiceApi());
  }

  @Override
  public ConfigServiceApi get() {
    return provideConfigServiceApi(module);
  }
}
