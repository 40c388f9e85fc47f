/*
 * Supplies a CategoryHttpClient by passing the Retrofit instance from its provider to
 * NetworkModule. The factory holds only that provider, so each get() repeats both the provider
 * lookup and the module call.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.feed.network.CategoryHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCategoryHttpClientFactory implements Factory {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCategoryHttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CategoryHttpClient get() {
    return provideCategoryHttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCategoryHttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCategoryHttpClientFactory(retrofitProvider);
  }

  public static CategoryHttpClient provideCategoryHttpClient(Retrofit retrofit) {
    // A null from the module causes a NullPointerException here rather than being injected.
    return (CategoryHttpClient) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCategoryHttpClient(retrofit));
  }
}
