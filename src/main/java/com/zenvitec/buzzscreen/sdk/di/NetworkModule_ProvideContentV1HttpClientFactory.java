/*
 * Supplies a ContentV1HttpClient from a Retrofit instance through NetworkModule. get() caches
 * nothing, so each call queries the provider and the module anew.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.content.ContentV1HttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideContentV1HttpClientFactory implements Factory {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideContentV1HttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContentV1HttpClient get() {
    return provideContentV1HttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvideContentV1HttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideContentV1HttpClientFactory(retrofitProvider);
  }

  public static ContentV1HttpClient provideContentV1HttpClient(Retrofit retrofit) {
    // If NetworkModule returns null, a NullPointerException is raised here instead of the null
    // being handed on to the injected class.
    return (ContentV1HttpClient) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideContentV1HttpClient(retrofit));
  }
}
