/*
 * Creates a ContentConfigHttpClient by passing the Retrofit obtained from its provider to
 * NetworkModule. The factory keeps only the provider, so each get() call asks for Retrofit again
 * and builds the result through the module again.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.feed.network.ContentConfigHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideContentConfigHttpClientFactory implements Factory {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideContentConfigHttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContentConfigHttpClient get() {
    return provideContentConfigHttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvideContentConfigHttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideContentConfigHttpClientFactory(retrofitProvider);
  }

  public static ContentConfigHttpClient provideContentConfigHttpClient(Retrofit retrofit) {
    // Callers holding a Retrofit may use this without the factory. A null from the module throws a
    // NullPointerException.
    return (ContentConfigHttpClient) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideContentConfigHttpClient(retrofit));
  }
}
