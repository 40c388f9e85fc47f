/*
 * Creates an AllocationV1HttpClient by passing a Retrofit instance to NetworkModule. get() reads
 * the Retrofit provider on every call and keeps no client of its own, so each get() makes a new
 * call to the module.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.allocation.network.AllocationV1HttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAllocationV1HttpClientFactory implements Factory {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAllocationV1HttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AllocationV1HttpClient get() {
    return provideAllocationV1HttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAllocationV1HttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAllocationV1HttpClientFactory(retrofitProvider);
  }

  public static AllocationV1HttpClient provideAllocationV1HttpClient(Retrofit retrofit) {
    // A NullPointerException is thrown here if NetworkModule returns null, so injected classes
    // never see a null client.
    return (AllocationV1HttpClient) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAllocationV1HttpClient(retrofit));
  }
}
