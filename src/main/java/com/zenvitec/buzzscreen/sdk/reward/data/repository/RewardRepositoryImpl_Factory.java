/*
 * Builds RewardRepositoryImpl objects from a RewardDataSource provider and a
 * PostRewardParamsMapper provider. The constructor or create() stores the providers, and get()
 * pulls one value from each and passes them to newInstance. newInstance calls the repository
 * constructor with the data source first and the mapper second.
 */
package com.zenvitec.buzzscreen.sdk.reward.data.repository;

import com.zenvitec.buzzscreen.sdk.reward.data.datasource.RewardDataSource;
import com.zenvitec.buzzscreen.sdk.reward.data.mapper.PostRewardParamsMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RewardRepositoryImpl_Factory implements Factory {
  private final Provider<RewardDataSource> rewardDataSourceProvider;

  private final Provider<PostRewardParamsMapper> postRewardParamsMapperProvider;

  public RewardRepositoryImpl_Factory(
      Provider<RewardDataSource> rewardDataSourceProvider,
      Provider<PostRewardParamsMapper> postRewardParamsMapperProvider) {
    this.rewardDataSourceProvider = rewardDataSourceProvider;
    this.postRewardParamsMapperProvider = postRewardParamsMapperProvider;
  }

  @Override
  public RewardRepositoryImpl get() {
    // The providers are asked on every call, so every get() returns a new repository. The data
    // source is requested through the RewardDataSource type, so the implementation that arrives is
    // decided where that provider is bound.
    return newInstance(
        rewardDataSourceProvider.get(), postRewardParamsMapperProvider.get());
  }

  public static RewardRepositoryImpl_Factory create(
      Provider<RewardDataSource> rewardDataSourceProvider,
      Provider<PostRewardParamsMapper> postRewardParamsMapperProvider) {
    return new RewardRepositoryImpl_Factory(rewardDataSourceProvider, postRewardParamsMapperProvider);
  }

  /** Proxies {@link RewardRepositoryImpl#RewardRepositoryImpl(RewardDataSource, PostRewardParamsMapper)}. */
  public static RewardRepositoryImpl newInstance(
      RewardDataSource rewardDataSource, PostRewardParamsMapper postRewardParamsMapper) {
    return new RewardRepositoryImpl(rewardDataSource, postRewardParamsMapper);
  }
}
