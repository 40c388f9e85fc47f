/*
 * Produces ExternalAuthAccountRepositoryImpl for Dagger: a factory made by create() keeps the
 * datasource Provider, and get() resolves it and delegates to the static newInstance(), which runs
 * the constructor.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository;

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountDatasource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ExternalAuthAccountRepositoryImpl_Factory implements Factory {
  /**
   * Resolved only when get() runs, never in the constructor.
   */
  private final Provider<ExternalAuthAccountDatasource> datasourceProvider;

  public ExternalAuthAccountRepositoryImpl_Factory(
      Provider<ExternalAuthAccountDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public ExternalAuthAccountRepositoryImpl get() {
    // Nothing is cached, so every get() yields a new repository around whatever datasource the
    // Provider returns.
    return newInstance(datasourceProvider.get());
  }

  public static ExternalAuthAccountRepositoryImpl_Factory create(
      Provider<ExternalAuthAccountDatasource> datasourceProvider) {
    return new ExternalAuthAccountRepositoryImpl_Factory(datasourceProvider);
  }

  public static ExternalAuthAccountRepositoryImpl newInstance(
      ExternalAuthAccountDatasource datasource) {
    return new ExternalAuthAccountRepositoryImpl(datasource);
  }
}
