/*
 * Supplies UnlockHttpClient for injection. get asks the provider for the Retrofit and passes it to
 * NetworkModule.provideUnlockHttpClient, with no caching in this class.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.lockscreen.network.UnlockHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUnlockHttpClientFactory implements Factory<UnlockHttpClient> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideUnlockHttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UnlockHttpClient get() {
    return provideUnlockHttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvideUnlockHttpClientFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideUnlockHttpClientFactory(retrofitProvider);
  }

  /**
   * Called directly when the component already holds a Retrofit. A null from the module throws a
   * NullPointerException instead of being injected.
   */
  public static UnlockHttpClient provideUnlockHttpClient(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUnlockHttpClient(retrofit));
  }
}
