/*
 * Creates a CampaignHttpClient from a Retrofit instance through NetworkModule. get() resolves the
 * provider each time and caches nothing, so every call goes back to the module.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.feed.network.CampaignHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCampaignHttpClientFactory implements Factory {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCampaignHttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CampaignHttpClient get() {
    return provideCampaignHttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCampaignHttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCampaignHttpClientFactory(retrofitProvider);
  }

  public static CampaignHttpClient provideCampaignHttpClient(Retrofit retrofit) {
    // If NetworkModule returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of passing the null on.
    return (CampaignHttpClient) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCampaignHttpClient(retrofit));
  }
}
