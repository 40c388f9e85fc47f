/*
 * Creates a PrivacyHttpClient by handing the Retrofit from its provider to NetworkModule. No
 * client is stored, so every get() call asks the provider and the module again.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.privacy.data.network.PrivacyHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePrivacyHttpClientFactory implements Factory {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePrivacyHttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PrivacyHttpClient get() {
    return providePrivacyHttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePrivacyHttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePrivacyHttpClientFactory(retrofitProvider);
  }

  public static PrivacyHttpClient providePrivacyHttpClient(Retrofit retrofit) {
    // If NetworkModule returns null, a NullPointerException is thrown here, so classes that inject
    // this client never receive null.
    return (PrivacyHttpClient) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePrivacyHttpClient(retrofit));
  }
}
