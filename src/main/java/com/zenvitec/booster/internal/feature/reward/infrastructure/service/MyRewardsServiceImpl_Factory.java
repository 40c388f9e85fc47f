/*
 * Builds MyRewardsServiceImpl objects from an API client and a user id string. get() resolves both
 * providers, API first, and newInstance calls the constructor with them in that order.
 */
package com.zenvitec.booster.internal.feature.reward.infrastructure.service;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MyRewardsServiceImpl_Factory implements Factory {
  private final Provider<BuzzBoosterApi> apiProvider;

  /**
   * This class reads the provider only inside get(), once for each service it creates.
   */
  private final Provider<String> userIdProvider;

  public MyRewardsServiceImpl_Factory(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> userIdProvider) {
    this.apiProvider = apiProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public MyRewardsServiceImpl get() {
    return newInstance(apiProvider.get(), userIdProvider.get());
  }

  public static MyRewardsServiceImpl_Factory create(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> userIdProvider) {
    return new MyRewardsServiceImpl_Factory(apiProvider, userIdProvider);
  }

  public static MyRewardsServiceImpl newInstance(BuzzBoosterApi api, String userId) {
    return new MyRewardsServiceImpl(api, userId);
  }
}
