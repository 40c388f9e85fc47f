/*
 * Constructs ExternalAuthAdClickCountRepositoryImpl for Dagger; get() takes an
 * ExternalAuthAdClickCountDatasource from the Provider saved at construction and forwards it to
 * newInstance(), which calls the repository constructor.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository;

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAdClickCountDatasource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ExternalAuthAdClickCountRepositoryImpl_Factory implements Factory {
  /**
   * Kept as a Provider so the datasource is requested only when get() runs, not when create()
   * builds the factory.
   */
  private final Provider<ExternalAuthAdClickCountDatasource> datasourceProvider;

  public ExternalAuthAdClickCountRepositoryImpl_Factory(
      Provider<ExternalAuthAdClickCountDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public ExternalAuthAdClickCountRepositoryImpl get() {
    return newInstance(datasourceProvider.get());
  }

  public static ExternalAuthAdClickCountRepositoryImpl_Factory create(
      Provider<ExternalAuthAdClickCountDatasource> datasourceProvider) {
    return new ExternalAuthAdClickCountRepositoryImpl_Factory(datasourceProvider);
  }

  /**
   * Usable directly when a datasource is already at hand.
   */
  public static ExternalAuthAdClickCountRepositoryImpl newInstance(
      ExternalAuthAdClickCountDatasource datasource) {
    return new ExternalAuthAdClickCountRepositoryImpl(datasource);
  }
}
