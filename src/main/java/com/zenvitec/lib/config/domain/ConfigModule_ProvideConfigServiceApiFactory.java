package com.zenvitec.lib.config.domain;

import com.zenvitec.config.api.ConfigServiceApi;

import pe.c_2;
import pe.e_2;

public final class ConfigModule_ProvideConfigServiceApiFactory implements c_2 {
  private final ConfigModule module;

  public ConfigModule_ProvideConfigServiceApiFactory(ConfigModule module) {
    this.module = module;
  }

  public static ConfigModule_ProvideConfigServiceApiFactory create(ConfigModule module) {
    return new ConfigModule_ProvideConfigServiceApiFactory(module);
  }

  public static ConfigServiceApi provideConfigServiceApi(ConfigModule instance) {
    // No caching happens here. Every get() calls the module, so reuse of the API object depends
    // entirely on ConfigModule.
    return (ConfigServiceApi) e_2.e(instance.provideConfigServiceApi());
  }

  @Override
  public ConfigServiceApi get() {
    return provideConfigServiceApi(module);
  }
}
