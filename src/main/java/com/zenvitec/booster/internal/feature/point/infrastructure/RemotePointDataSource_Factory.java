/*
 * Supplies RemotePointDataSource objects from an API client and an app key, each taken from its
 * own provider. The providers are stored at construction and only read inside get(), so nothing is
 * resolved until an instance is requested.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemotePointDataSource_Factory implements Factory {
  private final Provider<BuzzBoosterApi> apiProvider;

  private final Provider<String> appKeyProvider;

  public RemotePointDataSource_Factory(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> appKeyProvider) {
    this.apiProvider = apiProvider;
    this.appKeyProvider = appKeyProvider;
  }

  @Override
  public RemotePointDataSource get() {
    // The two providers are read in field order, API client first and key second. The values are
    // passed by position, so they must match the constructor's parameter order.
    return newInstance(apiProvider.get(), appKeyProvider.get());
  }

  public static RemotePointDataSource_Factory create(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> appKeyProvider) {
    return new RemotePointDataSource_Factory(apiProvider, appKeyProvider);
  }

  public static RemotePointDataSource newInstance(BuzzBoosterApi api, String appKey) {
    return new RemotePointDataSource(api, appKey);
  }
}
