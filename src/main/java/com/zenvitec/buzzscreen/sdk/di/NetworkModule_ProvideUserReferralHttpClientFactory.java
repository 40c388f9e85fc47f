/*
 * Supplies UserReferralHttpClient for injection. Each get takes the Retrofit from its provider and
 * hands it to NetworkModule.provideUserReferralHttpClient, so whether clients are shared depends
 * on how the component wraps this factory.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.userreferral.network.UserReferralHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUserReferralHttpClientFactory implements Factory<UserReferralHttpClient> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideUserReferralHttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserReferralHttpClient get() {
    return provideUserReferralHttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvideUserReferralHttpClientFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideUserReferralHttpClientFactory(retrofitProvider);
  }

  /**
   * Static, so the component can skip the factory object. checkNotNullFromProvides makes a null
   * module result fail right here.
   */
  public static UserReferralHttpClient provideUserReferralHttpClient(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserReferralHttpClient(retrofit));
  }
}
