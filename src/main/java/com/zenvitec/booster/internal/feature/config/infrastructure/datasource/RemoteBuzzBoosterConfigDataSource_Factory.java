/*
 * Supplies RemoteBuzzBoosterConfigDataSource objects to Dagger from a String provider for the base
 * URL and a BuzzBoosterApi provider. create only keeps the providers, so nothing is resolved until
 * get runs. Each get call reads both providers again and constructs a new data source through
 * newInstance.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.datasource;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoteBuzzBoosterConfigDataSource_Factory implements Factory<RemoteBuzzBoosterConfigDataSource> {
  private final Provider<String> baseUrlProvider;

  private final Provider<BuzzBoosterApi> apiProvider;

  public RemoteBuzzBoosterConfigDataSource_Factory(Provider<String> baseUrlProvider,
      Provider<BuzzBoosterApi> apiProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteBuzzBoosterConfigDataSource get() {
    // Java evaluates arguments left to right, so the base URL provider is consulted before the API
    // provider.
    return newInstance(baseUrlProvider.get(), apiProvider.get());
  }

  public static RemoteBuzzBoosterConfigDataSource_Factory create(
      Provider<String> baseUrlProvider, Provider<BuzzBoosterApi> apiProvider) {
    return new RemoteBuzzBoosterConfigDataSource_Factory(baseUrlProvider, apiProvider);
  }

  public static RemoteBuzzBoosterConfigDataSource newInstance(String baseUrl,
      BuzzBoosterApi api) {
    return new RemoteBuzzBoosterConfigDataSource(baseUrl, api);
  }
}
