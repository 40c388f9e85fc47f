/*
 * Creates FetchMyRewards use cases whose only dependency is a MyRewardsService. Each get() takes
 * the service from the stored provider and passes it to newInstance.
 */
package com.zenvitec.booster.internal.feature.reward.domain.usecase;

import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchMyRewards_Factory implements Factory {
  private final Provider<MyRewardsService> serviceProvider;

  public FetchMyRewards_Factory(Provider<MyRewardsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FetchMyRewards get() {
    return newInstance(serviceProvider.get());
  }

  public static FetchMyRewards_Factory create(Provider<MyRewardsService> serviceProvider) {
    return new FetchMyRewards_Factory(serviceProvider);
  }

  /**
   * Callers that already hold a service can use this directly without any provider.
   */
  public static FetchMyRewards newInstance(MyRewardsService service) {
    return new FetchMyRewards(service);
  }
}
