/*
 * Builds a FetchExternalPointPlugin around the FetchBuzzBoosterConfig use case supplied by
 * configProvider. Every get call resolves the use case again and returns a new plugin, so any
 * sharing of the use case comes from that provider's scope.
 */
package com.zenvitec.booster.internal.feature.externalpoint.domain;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FetchExternalPointPlugin_Factory implements Factory<FetchExternalPointPlugin> {
  private final Provider<FetchBuzzBoosterConfig> configProvider;

  public FetchExternalPointPlugin_Factory(Provider<FetchBuzzBoosterConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public FetchExternalPointPlugin get() {
    return newInstance(configProvider.get());
  }

  public static FetchExternalPointPlugin_Factory create(
      Provider<FetchBuzzBoosterConfig> configProvider) {
    return new FetchExternalPointPlugin_Factory(configProvider);
  }

  // Wraps a config use case the caller already holds, without a provider.
  public static FetchExternalPointPlugin newInstance(FetchBuzzBoosterConfig config) {
    return new FetchExternalPointPlugin(config);
  }
}
