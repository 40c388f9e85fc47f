/*
 * Supplies RewardHttpClient for injection by handing the provided Retrofit to
 * NetworkModule.provideRewardHttpClient. Every get call repeats that step, because this class
 * keeps no instance.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.reward.network.RewardHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRewardHttpClientFactory implements Factory<RewardHttpClient> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRewardHttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RewardHttpClient get() {
    return provideRewardHttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvideRewardHttpClientFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRewardHttpClientFactory(retrofitProvider);
  }

  /**
   * Usable without a factory instance. A null from the module becomes a NullPointerException at
   * this point.
   */
  public static RewardHttpClient provideRewardHttpClient(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRewardHttpClient(retrofit));
  }
}
