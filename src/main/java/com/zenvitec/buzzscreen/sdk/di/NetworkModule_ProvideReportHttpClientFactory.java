/*
 * Supplies ReportHttpClient for injection. get takes the Retrofit from its provider and passes it
 * to NetworkModule.provideReportHttpClient. Nothing is cached here, so each get calls the module
 * again.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.report.network.ReportHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideReportHttpClientFactory implements Factory<ReportHttpClient> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideReportHttpClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReportHttpClient get() {
    return provideReportHttpClient(retrofitProvider.get());
  }

  public static NetworkModule_ProvideReportHttpClientFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideReportHttpClientFactory(retrofitProvider);
  }

  /**
   * Static, so the component can call the module directly without a factory instance.
   * checkNotNullFromProvides throws a NullPointerException if the module returns null.
   */
  public static ReportHttpClient provideReportHttpClient(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideReportHttpClient(retrofit));
  }
}
