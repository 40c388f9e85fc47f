/*
 * Produces PostRewardUseCase objects by taking a RewardRepository from the stored provider on each
 * get() and passing it to newInstance, which calls the use case constructor.
 */
package com.zenvitec.buzzscreen.sdk.reward.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PostRewardUseCase_Factory implements Factory {
  private final Provider<RewardRepository> repositoryProvider;

  public PostRewardUseCase_Factory(Provider<RewardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PostRewardUseCase get() {
    // A new use case is built on every call, and the repository it receives is whatever the
    // provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static PostRewardUseCase_Factory create(Provider<RewardRepository> repositoryProvider) {
    return new PostRewardUseCase_Factory(repositoryProvider);
  }

  /** Proxies {@link PostRewardUseCase#PostRewardUseCase(RewardRepository)}. */
  public static PostRewardUseCase newInstance(RewardRepository repository) {
    return new PostRewardUseCase(repository);
  }
}
