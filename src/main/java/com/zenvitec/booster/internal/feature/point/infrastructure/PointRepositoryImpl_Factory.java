/*
 * Builds PointRepositoryImpl objects for Dagger. Each get() call pulls a RemotePointDataSource
 * from the stored provider and passes it to newInstance, which is the single place the constructor
 * is called.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PointRepositoryImpl_Factory implements Factory {
  private final Provider<RemotePointDataSource> remoteDataSourceProvider;

  public PointRepositoryImpl_Factory(
      Provider<RemotePointDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public PointRepositoryImpl get() {
    return newInstance(remoteDataSourceProvider.get());
  }

  public static PointRepositoryImpl_Factory create(
      Provider<RemotePointDataSource> remoteDataSourceProvider) {
    return new PointRepositoryImpl_Factory(remoteDataSourceProvider);
  }

  /**
   * Callers that already hold a data source can call this directly and skip the provider.
   */
  public static PointRepositoryImpl newInstance(RemotePointDataSource remoteDataSource) {
    return new PointRepositoryImpl(remoteDataSource);
  }
}
