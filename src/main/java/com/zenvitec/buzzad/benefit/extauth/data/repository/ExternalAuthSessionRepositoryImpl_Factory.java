/*
 * Lets Dagger create ExternalAuthSessionRepositoryImpl: create() wraps the
 * ExternalAuthSessionDatasource Provider in a new factory, and get() resolves it and calls
 * newInstance(), which invokes the repository constructor.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository;

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthSessionDatasource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ExternalAuthSessionRepositoryImpl_Factory implements Factory {
  /**
   * Queried only inside get(), never when the factory is built.
   */
  private final Provider<ExternalAuthSessionDatasource> datasourceProvider;

  public ExternalAuthSessionRepositoryImpl_Factory(
      Provider<ExternalAuthSessionDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public ExternalAuthSessionRepositoryImpl get() {
    // This factory caches nothing, so every call returns a new repository.
    return newInstance(datasourceProvider.get());
  }

  public static ExternalAuthSessionRepositoryImpl_Factory create(
      Provider<ExternalAuthSessionDatasource> datasourceProvider) {
    return new ExternalAuthSessionRepositoryImpl_Factory(datasourceProvider);
  }

  public static ExternalAuthSessionRepositoryImpl newInstance(
      ExternalAuthSessionDatasource datasource) {
    return new ExternalAuthSessionRepositoryImpl(datasource);
  }
}
