/*
 * Supplies a ConfigHttpClient through NetworkModule, using the Retrofit from its provider. Nothing
 * is cached, so every get() performs a new provider lookup and a new module call.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.feed.network.ConfigHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideConfigHttpClientFactory implements Factory {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideConfigHttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigHttpClient get() {
    return provideConfigHttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvideConfigHttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideConfigHttpClientFactory(retrofitProvider);
  }

  public static ConfigHttpClient provideConfigHttpClient(Retrofit retrofit) {
    // A null returned by the module is turned into a NullPointerException at this point.
    return (ConfigHttpClient) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideConfigHttpClient(retrofit));
  }
}
