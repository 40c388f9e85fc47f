/*
 * Builds ExternalProfileRepositoryImpl for injection. get reads the data source from the provider
 * and casts it to ExternalProfileDataSource. The cast holds because both the constructor and
 * create accept only a Provider of that type.
 */
package com.zenvitec.buzzscreen.sdk.externalprofile.data.repository;

import com.zenvitec.buzzscreen.sdk.externalprofile.data.datasource.ExternalProfileDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory. Every get() builds a new repository around the data source from its provider.
 */
public final class ExternalProfileRepositoryImpl_Factory implements Factory {
  private final Provider dataSourceProvider;

  public ExternalProfileRepositoryImpl_Factory(Provider<ExternalProfileDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static ExternalProfileRepositoryImpl_Factory create(
      Provider<ExternalProfileDataSource> dataSourceProvider) {
    return new ExternalProfileRepositoryImpl_Factory(dataSourceProvider);
  }

  /**
   * Lets the component build a repository directly from a data source it already holds, bypassing
   * the provider.
   */
  public static ExternalProfileRepositoryImpl newInstance(ExternalProfileDataSource dataSource) {
    return new ExternalProfileRepositoryImpl(dataSource);
  }

  @Override
  public ExternalProfileRepositoryImpl get() {
    return newInstance((ExternalProfileDataSource) dataSourceProvider.get());
  }
}
