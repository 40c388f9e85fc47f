/*
 * Exposes ConfigModule.provideConfigRequest() as a factory; get() calls the module afresh each
 * time.
 */
package com.zenvitec.lib.config.domain;

import com.zenvitec.lib.config.domain.model.ConfigRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideConfigRequestFactory implements Factory {
  private final ConfigModule module;

  public ConfigModule_ProvideConfigRequestFactory(ConfigModule module) {
    this.module = module;
  }

  public static ConfigModule_ProvideConfigRequestFactory create(ConfigModule module) {
    return new ConfigModule_ProvideConfigRequestFactory(module);
  }

  public static ConfigRequest provideConfigRequest(ConfigModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never get a null ConfigRequest.
    return (ConfigRequest) Preconditions.checkNotNullFromProvides(instance.provideConfigRequest());
  }

  @Override
  public ConfigRequest get() {
    return provideConfigRequest(module);
  }
}
