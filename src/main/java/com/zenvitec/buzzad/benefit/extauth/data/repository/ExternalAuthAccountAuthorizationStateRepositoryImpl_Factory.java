/*
 * Builds ExternalAuthAccountAuthorizationStateRepositoryImpl for Dagger: create() stores the
 * datasource Provider in a new factory, and each get() pulls a datasource from it and passes it
 * through newInstance() to the repository constructor.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository;

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountAuthorizationStateDatasource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ExternalAuthAccountAuthorizationStateRepositoryImpl_Factory implements Factory {
  /**
   * Held as a Provider rather than a datasource, so the lookup happens on each get() instead of
   * when the factory is built.
   */
  private final Provider<ExternalAuthAccountAuthorizationStateDatasource> datasourceProvider;

  public ExternalAuthAccountAuthorizationStateRepositoryImpl_Factory(
      Provider<ExternalAuthAccountAuthorizationStateDatasource> datasourceProvider) {
    this.datasourceProvider = datasourceProvider;
  }

  @Override
  public ExternalAuthAccountAuthorizationStateRepositoryImpl get() {
    return newInstance(datasourceProvider.get());
  }

  public static ExternalAuthAccountAuthorizationStateRepositoryImpl_Factory create(
      Provider<ExternalAuthAccountAuthorizationStateDatasource> datasourceProvider) {
    return new ExternalAuthAccountAuthorizationStateRepositoryImpl_Factory(datasourceProvider);
  }

  /**
   * Static path for callers that already hold a datasource and need no Provider.
   */
  public static ExternalAuthAccountAuthorizationStateRepositoryImpl newInstance(
      ExternalAuthAccountAuthorizationStateDatasource datasource) {
    return new ExternalAuthAccountAuthorizationStateRepositoryImpl(datasource);
  }
}
