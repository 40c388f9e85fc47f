/*
 * Supplies ConversionServiceApi for injection, even though the module method and this factory
 * carry the reward service name. get passes the provided Retrofit to
 * NetworkModule.provideRewardServiceApi.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.model.conversion.data.ConversionServiceApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRewardServiceApiFactory implements Factory<ConversionServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRewardServiceApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConversionServiceApi get() {
    return provideRewardServiceApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideRewardServiceApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRewardServiceApiFactory(retrofitProvider);
  }

  /**
   * Static entry point for the component. checkNotNullFromProvides turns a null module result into
   * a NullPointerException.
   */
  public static ConversionServiceApi provideRewardServiceApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRewardServiceApi(retrofit));
  }
}
