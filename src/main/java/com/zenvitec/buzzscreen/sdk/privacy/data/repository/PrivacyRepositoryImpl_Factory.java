/*
 * Builds PrivacyRepositoryImpl from a PrivacyDataSource and a PrivacyPolicyMapper for the dagger
 * graph. The data-source provider is typed by the PrivacyDataSource interface, so which
 * implementation the repository receives is decided where that binding is declared. get() takes
 * one of each and passes them to newInstance(), which calls the constructor.
 */
package com.zenvitec.buzzscreen.sdk.privacy.data.repository;

import com.zenvitec.buzzscreen.sdk.privacy.data.datasource.PrivacyDataSource;
import com.zenvitec.buzzscreen.sdk.privacy.data.mapper.PrivacyPolicyMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PrivacyRepositoryImpl_Factory implements Factory<PrivacyRepositoryImpl> {
  private final Provider<PrivacyDataSource> dataSourceProvider;

  private final Provider<PrivacyPolicyMapper> policyMapperProvider;

  public PrivacyRepositoryImpl_Factory(Provider<PrivacyDataSource> dataSourceProvider,
      Provider<PrivacyPolicyMapper> policyMapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.policyMapperProvider = policyMapperProvider;
  }

  /**
   * Asks both providers on every call and returns a fresh repository, so two calls give two
   * repositories unless the binding is scoped elsewhere.
   */
  @Override
  public PrivacyRepositoryImpl get() {
    return newInstance(dataSourceProvider.get(), policyMapperProvider.get());
  }

  public static PrivacyRepositoryImpl_Factory create(
      Provider<PrivacyDataSource> dataSourceProvider,
      Provider<PrivacyPolicyMapper> policyMapperProvider) {
    return new PrivacyRepositoryImpl_Factory(dataSourceProvider, policyMapperProvider);
  }

  public static PrivacyRepositoryImpl newInstance(PrivacyDataSource dataSource,
      PrivacyPolicyMapper policyMapper) {
    return new PrivacyRepositoryImpl(dataSource, policyMapper);
  }
}
