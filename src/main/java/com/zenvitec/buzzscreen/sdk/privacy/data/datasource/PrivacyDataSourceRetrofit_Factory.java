/*
 * Builds PrivacyDataSourceRetrofit from a PrivacyHttpClient and a ParamsBuilder for the dagger
 * graph. get() takes one value from each provider and passes both to newInstance(), which calls
 * the constructor. create() wraps the two providers in a new factory.
 */
package com.zenvitec.buzzscreen.sdk.privacy.data.datasource;

import com.zenvitec.buzzcore.utils.params.ParamsBuilder;
import com.zenvitec.buzzscreen.sdk.privacy.data.network.PrivacyHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PrivacyDataSourceRetrofit_Factory implements Factory<PrivacyDataSourceRetrofit> {
  private final Provider<PrivacyHttpClient> clientProvider;

  private final Provider<ParamsBuilder> paramsBuilderProvider;

  public PrivacyDataSourceRetrofit_Factory(Provider<PrivacyHttpClient> clientProvider,
      Provider<ParamsBuilder> paramsBuilderProvider) {
    this.clientProvider = clientProvider;
    this.paramsBuilderProvider = paramsBuilderProvider;
  }

  /**
   * Returns a new data source on every call, so any sharing has to come from scoping outside this
   * factory.
   */
  @Override
  public PrivacyDataSourceRetrofit get() {
    return newInstance(clientProvider.get(), paramsBuilderProvider.get());
  }

  public static PrivacyDataSourceRetrofit_Factory create(Provider<PrivacyHttpClient> clientProvider,
      Provider<ParamsBuilder> paramsBuilderProvider) {
    return new PrivacyDataSourceRetrofit_Factory(clientProvider, paramsBuilderProvider);
  }

  public static PrivacyDataSourceRetrofit newInstance(PrivacyHttpClient client,
      ParamsBuilder paramsBuilder) {
    return new PrivacyDataSourceRetrofit(client, paramsBuilder);
  }
}
