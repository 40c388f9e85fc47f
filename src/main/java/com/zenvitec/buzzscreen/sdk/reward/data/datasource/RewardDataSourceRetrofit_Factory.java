/*
 * Builds RewardDataSourceRetrofit objects for Dagger from two stored providers, one for a
 * RewardHttpClient and one for a ParamsBuilder. Each get() asks both providers for a value and
 * hands them, in that order, to the static newInstance, which calls the constructor.
 */
package com.zenvitec.buzzscreen.sdk.reward.data.datasource;

import com.zenvitec.buzzcore.utils.params.ParamsBuilder;
import com.zenvitec.buzzscreen.sdk.reward.network.RewardHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RewardDataSourceRetrofit_Factory implements Factory {
  private final Provider<RewardHttpClient> rewardHttpClientProvider;

  private final Provider<ParamsBuilder> paramsBuilderProvider;

  public RewardDataSourceRetrofit_Factory(
      Provider<RewardHttpClient> rewardHttpClientProvider,
      Provider<ParamsBuilder> paramsBuilderProvider) {
    this.rewardHttpClientProvider = rewardHttpClientProvider;
    this.paramsBuilderProvider = paramsBuilderProvider;
  }

  @Override
  public RewardDataSourceRetrofit get() {
    // Both providers are queried on every call, so each call yields a new data source object;
    // whether the two arguments are shared between objects depends on those providers.
    return newInstance(
        rewardHttpClientProvider.get(), paramsBuilderProvider.get());
  }

  public static RewardDataSourceRetrofit_Factory create(
      Provider<RewardHttpClient> rewardHttpClientProvider,
      Provider<ParamsBuilder> paramsBuilderProvider) {
    return new RewardDataSourceRetrofit_Factory(rewardHttpClientProvider, paramsBuilderProvider);
  }

  /** Proxies {@link RewardDataSourceRetrofit#RewardDataSourceRetrofit(RewardHttpClient, ParamsBuilder)}. */
  public static RewardDataSourceRetrofit newInstance(
      RewardHttpClient rewardHttpClient, ParamsBuilder paramsBuilder) {
    return new RewardDataSourceRetrofit(rewardHttpClient, paramsBuilder);
  }
}
