/*
 * Supplies ListEntryPointRepositoryImpl instances to Dagger from two providers, one for the
 * BuzzBoosterApi client and one for an app key string. get resolves both on each call and hands
 * them to newInstance, which can also be called directly with ready values.
 */
package com.zenvitec.booster.internal.feature.list.infrastructure;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ListEntryPointRepositoryImpl_Factory implements Factory {
  private final Provider<BuzzBoosterApi> apiProvider;

  private final Provider<String> appKeyProvider;

  public ListEntryPointRepositoryImpl_Factory(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> appKeyProvider) {
    this.apiProvider = apiProvider;
    this.appKeyProvider = appKeyProvider;
  }

  @Override
  public ListEntryPointRepositoryImpl get() {
    // Arguments resolve in constructor order, api first, then app key. The key is typed only as
    // String, so which String binding feeds it is fixed where create is called.
    return newInstance(apiProvider.get(), appKeyProvider.get());
  }

  public static ListEntryPointRepositoryImpl_Factory create(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> appKeyProvider) {
    return new ListEntryPointRepositoryImpl_Factory(apiProvider, appKeyProvider);
  }

  public static ListEntryPointRepositoryImpl newInstance(BuzzBoosterApi api, String appKey) {
    return new ListEntryPointRepositoryImpl(api, appKey);
  }
}
