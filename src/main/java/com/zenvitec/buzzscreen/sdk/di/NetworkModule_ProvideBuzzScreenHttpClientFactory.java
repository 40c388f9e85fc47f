/*
 * Supplies a BuzzScreenHttpClient by fetching Retrofit from its provider and handing it to
 * NetworkModule. No client is stored, so repeated get() calls each ask the module again.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.network.BuzzScreenHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideBuzzScreenHttpClientFactory implements Factory {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideBuzzScreenHttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BuzzScreenHttpClient get() {
    return provideBuzzScreenHttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvideBuzzScreenHttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideBuzzScreenHttpClientFactory(retrofitProvider);
  }

  public static BuzzScreenHttpClient provideBuzzScreenHttpClient(Retrofit retrofit) {
    // Callers that already have a Retrofit can call this directly. A null result from the module
    // raises a NullPointerException.
    return (BuzzScreenHttpClient) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBuzzScreenHttpClient(retrofit));
  }
}
