/*
 * Supplies a DeviceV3HttpClient by handing the Retrofit from its provider to NetworkModule. The
 * factory stores only the provider, so every get() call reaches the module again.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.feed.network.DeviceV3HttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideDeviceV3HttpClientFactory implements Factory {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideDeviceV3HttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceV3HttpClient get() {
    return provideDeviceV3HttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvideDeviceV3HttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideDeviceV3HttpClientFactory(retrofitProvider);
  }

  public static DeviceV3HttpClient provideDeviceV3HttpClient(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null for this
    // client.
    return (DeviceV3HttpClient) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDeviceV3HttpClient(retrofit));
  }
}
