/*
 * Turns ConfigModule.provideMapper() into a factory; each get() call goes back to the module.
 */
package com.zenvitec.lib.config.domain;

import com.zenvitec.lib.config.data.ConfigMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideMapperFactory implements Factory {
  private final ConfigModule module;

  public ConfigModule_ProvideMapperFactory(ConfigModule module) {
    this.module = module;
  }

  public static ConfigModule_ProvideMapperFactory create(ConfigModule module) {
    return new ConfigModule_ProvideMapperFactory(module);
  }

  public static ConfigMapper provideMapper(ConfigModule instance) {
    // The module result is null-checked, so a null mapper surfaces as a NullPointerException at
    // this point.
    return (ConfigMapper) Preconditions.checkNotNullFromProvides(instance.provideMapper());
  }

  @Override
  public ConfigMapper get() {
    return provideMapper(module);
  }
}
