/*
 * Creates ExternalAuthAccountIdRepositoryImpl objects for Dagger by resolving an
 * ExternalAuthAccountIdDatasource from the stored Provider on each get() and handing it to
 * newInstance(), which calls the constructor.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository;

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountIdDatasource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ExternalAuthAccountIdRepositoryImpl_Factory implements Factory {
  private final Provider<ExternalAuthAccountIdDatasource> datasourceProvider;

  public ExternalAuthAccountIdRepositoryImpl_Factory(
      Provider<ExternalAuthAccountIdDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public ExternalAuthAccountIdRepositoryImpl get() {
    // Each call resolves the Provider again and builds a separate repository; this factory caches
    // no instance.
    return newInstance(datasourceProvider.get());
  }

  public static ExternalAuthAccountIdRepositoryImpl_Factory create(
      Provider<ExternalAuthAccountIdDatasource> datasourceProvider) {
    return new ExternalAuthAccountIdRepositoryImpl_Factory(datasourceProvider);
  }

  /**
   * Static, so the same construction is reachable without a factory or Provider.
   */
  public static ExternalAuthAccountIdRepositoryImpl newInstance(
      ExternalAuthAccountIdDatasource datasource) {
    return new ExternalAuthAccountIdRepositoryImpl(datasource);
  }
}
