/*
 * Creates a DeviceV1HttpClient by giving NetworkModule the Retrofit taken from its provider. No
 * instance is kept, so each get() repeats the provider lookup and the module call.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.device.network.DeviceV1HttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideDeviceV1HttpClientFactory implements Factory {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideDeviceV1HttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceV1HttpClient get() {
    return provideDeviceV1HttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvideDeviceV1HttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideDeviceV1HttpClientFactory(retrofitProvider);
  }

  public static DeviceV1HttpClient provideDeviceV1HttpClient(Retrofit retrofit) {
    // A null result from the module triggers a NullPointerException here, so injection never
    // receives null.
    return (DeviceV1HttpClient) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDeviceV1HttpClient(retrofit));
  }
}
