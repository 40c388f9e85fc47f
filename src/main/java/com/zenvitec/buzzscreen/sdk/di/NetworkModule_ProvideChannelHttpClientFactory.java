/*
 * Creates a ChannelHttpClient by handing a Retrofit instance to NetworkModule. The factory stores
 * no client, so each get() fetches Retrofit again and calls the module again.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.feed.network.ChannelHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideChannelHttpClientFactory implements Factory {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideChannelHttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChannelHttpClient get() {
    return provideChannelHttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvideChannelHttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideChannelHttpClientFactory(retrofitProvider);
  }

  public static ChannelHttpClient provideChannelHttpClient(Retrofit retrofit) {
    // Throws a NullPointerException when the module yields null, so no injected class ever holds a
    // null client.
    return (ChannelHttpClient) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideChannelHttpClient(retrofit));
  }
}
