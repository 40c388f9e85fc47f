/*
 * Creates an EventHttpClient by passing a Retrofit instance to NetworkModule. Each get() re-reads
 * the Retrofit provider and calls the module again, since no client is cached.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.tracker.network.EventHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideEventHttpClientFactory implements Factory {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideEventHttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EventHttpClient get() {
    return provideEventHttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvideEventHttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideEventHttpClientFactory(retrofitProvider);
  }

  public static EventHttpClient provideEventHttpClient(Retrofit retrofit) {
    // A null from NetworkModule becomes a NullPointerException here rather than an injected null.
    return (EventHttpClient) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideEventHttpClient(retrofit));
  }
}
