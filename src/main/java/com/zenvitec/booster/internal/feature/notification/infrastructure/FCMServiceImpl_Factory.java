/*
 * Supplies FCMServiceImpl instances to Dagger from a BuzzBoosterApi provider and an app key string
 * provider. Both are resolved on each get call, api first, and passed to newInstance, which calls
 * the constructor and can be used without providers.
 */
package com.zenvitec.booster.internal.feature.notification.infrastructure;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FCMServiceImpl_Factory implements Factory {
  private final Provider<BuzzBoosterApi> apiProvider;

  /**
   * This is typed only as String, so which string binding feeds it is decided by the caller of
   * create.
   */
  private final Provider<String> appKeyProvider;

  public FCMServiceImpl_Factory(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> appKeyProvider) {
    this.apiProvider = apiProvider;
    this.appKeyProvider = appKeyProvider;
  }

  @Override
  public FCMServiceImpl get() {
    return newInstance(apiProvider.get(), appKeyProvider.get());
  }

  public static FCMServiceImpl_Factory create(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> appKeyProvider) {
    return new FCMServiceImpl_Factory(apiProvider, appKeyProvider);
  }

  public static FCMServiceImpl newInstance(BuzzBoosterApi api, String appKey) {
    return new FCMServiceImpl(api, appKey);
  }
}
