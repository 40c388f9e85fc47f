package com.zenvitec.lib.config.domain;

import com.zenvitec.lib.config.data.ConfigMapper;

import pe.c_2;
import pe.e_2;

public final class ConfigModule_ProvideMapperFactory implements c_2 {
  private final ConfigModule module;

  public ConfigModule_ProvideMapperFactory(ConfigModule module) {
    this.module = module;
  }

  public static ConfigModule_ProvideMapperFactory create(ConfigModule module) {
    return new ConfigModule_ProvideMapperFactory(module);
  }

  public static ConfigMapper provideMapper(ConfigModule instance) {
    // The module is called on every get(); any sharing of the mapper must be done inside
    // ConfigModule.
    return (ConfigMapper) e_2.e(instance.provideMapper());
  }

  @Override
  public ConfigMapper get() {
    return provideMapper(module);
  }
}
