/*
 * Supplies an ExternalProfileHttpClient by taking Retrofit from its provider and passing it to
 * NetworkModule. The factory holds nothing but that provider, so each get() performs a fresh
 * lookup and a fresh module call.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.externalprofile.network.ExternalProfileHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideExternalProfileHttpClientFactory implements Factory {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideExternalProfileHttpClientFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExternalProfileHttpClient get() {
    return provideExternalProfileHttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvideExternalProfileHttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideExternalProfileHttpClientFactory(retrofitProvider);
  }

  public static ExternalProfileHttpClient provideExternalProfileHttpClient(Retrofit retrofit) {
    // Callers that already hold a Retrofit can call this directly and skip the provider. A null
    // result throws a NullPointerException.
    return (ExternalProfileHttpClient) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideExternalProfileHttpClient(retrofit));
  }
}
