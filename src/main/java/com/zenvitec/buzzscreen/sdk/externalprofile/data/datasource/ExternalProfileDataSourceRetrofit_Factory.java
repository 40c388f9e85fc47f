/*
 * Builds ExternalProfileDataSourceRetrofit for injection. get reads the client from the provider
 * and casts it; the cast holds because both the constructor and create accept only a Provider of
 * ExternalProfileHttpClient.
 */
package com.zenvitec.buzzscreen.sdk.externalprofile.data.datasource;

import com.zenvitec.buzzscreen.sdk.externalprofile.network.ExternalProfileHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory. Every get() builds a new data source around the client from its provider.
 */
public final class ExternalProfileDataSourceRetrofit_Factory implements Factory {
  private final Provider httpClientProvider;

  public ExternalProfileDataSourceRetrofit_Factory(Provider<ExternalProfileHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static ExternalProfileDataSourceRetrofit_Factory create(
      Provider<ExternalProfileHttpClient> httpClientProvider) {
    return new ExternalProfileDataSourceRetrofit_Factory(httpClientProvider);
  }

  /**
   * Lets the component build a data source directly from a client it already holds, without going
   * through a provider.
   */
  public static ExternalProfileDataSourceRetrofit newInstance(ExternalProfileHttpClient httpClient) {
    return new ExternalProfileDataSourceRetrofit(httpClient);
  }

  @Override
  public ExternalProfileDataSourceRetrofit get() {
    return newInstance((ExternalProfileHttpClient) httpClientProvider.get());
  }
}
