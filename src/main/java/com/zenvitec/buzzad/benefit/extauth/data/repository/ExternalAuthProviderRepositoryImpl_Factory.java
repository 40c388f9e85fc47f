/*
 * Builds ExternalAuthProviderRepositoryImpl for Dagger from two datasources of the same type: the
 * factory keeps two Providers, and get() resolves the first, then the second, and passes them in
 * that order to newInstance() and on to the constructor.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository;

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ExternalAuthProviderRepositoryImpl_Factory implements Factory {
  /**
   * Both Providers share one type, so the compiler cannot catch them being swapped; position alone
   * decides which datasource becomes the constructor's first argument.
   */
  private final Provider<ExternalAuthProviderDatasource> firstDatasourceProvider;

  private final Provider<ExternalAuthProviderDatasource> secondDatasourceProvider;

  public ExternalAuthProviderRepositoryImpl_Factory(
      Provider<ExternalAuthProviderDatasource> firstDatasourceProvider,
      Provider<ExternalAuthProviderDatasource> secondDatasourceProvider) {
    this.firstDatasourceProvider = firstDatasourceProvider;
    this.secondDatasourceProvider = secondDatasourceProvider;
  }

  @Override
  public ExternalAuthProviderRepositoryImpl get() {
    // Java evaluates arguments left to right, so the first Provider is always queried before the
    // second.
    return newInstance(firstDatasourceProvider.get(), secondDatasourceProvider.get());
  }

  public static ExternalAuthProviderRepositoryImpl_Factory create(
      Provider<ExternalAuthProviderDatasource> firstDatasourceProvider,
      Provider<ExternalAuthProviderDatasource> secondDatasourceProvider) {
    return new ExternalAuthProviderRepositoryImpl_Factory(firstDatasourceProvider, secondDatasourceProvider);
  }

  public static ExternalAuthProviderRepositoryImpl newInstance(
      ExternalAuthProviderDatasource firstDatasource,
      ExternalAuthProviderDatasource secondDatasource) {
    return new ExternalAuthProviderRepositoryImpl(firstDatasource, secondDatasource);
  }
}
