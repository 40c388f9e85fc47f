/*
 * Produces MyRewardsViewModelFactory objects from the config use case, the FetchMyRewards use case
 * and a user id string. get() resolves the three providers in that order and passes the results to
 * newInstance, the one place the constructor is invoked.
 */
package com.zenvitec.booster.internal.feature.reward.presentation;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MyRewardsViewModelFactory_Factory implements Factory {
  private final Provider<FetchBuzzBoosterConfig> configProvider;

  private final Provider<FetchMyRewards> rewardsProvider;

  private final Provider<String> userIdProvider;

  public MyRewardsViewModelFactory_Factory(Provider<FetchBuzzBoosterConfig> configProvider,
      Provider<FetchMyRewards> rewardsProvider, Provider<String> userIdProvider) {
    this.configProvider = configProvider;
    this.rewardsProvider = rewardsProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public MyRewardsViewModelFactory get() {
    // Nothing is cached, so a second get() queries all three providers again.
    return newInstance(configProvider.get(), rewardsProvider.get(), userIdProvider.get());
  }

  public static MyRewardsViewModelFactory_Factory create(
      Provider<FetchBuzzBoosterConfig> configProvider, Provider<FetchMyRewards> rewardsProvider,
      Provider<String> userIdProvider) {
    return new MyRewardsViewModelFactory_Factory(configProvider, rewardsProvider, userIdProvider);
  }

  /**
   * The first two parameters are named like providers but hold resolved use-case objects, not
   * Provider instances.
   */
  public static MyRewardsViewModelFactory newInstance(FetchBuzzBoosterConfig configProvider,
      FetchMyRewards rewardsProvider, String userId) {
    return new MyRewardsViewModelFactory(configProvider, rewardsProvider, userId);
  }
}
