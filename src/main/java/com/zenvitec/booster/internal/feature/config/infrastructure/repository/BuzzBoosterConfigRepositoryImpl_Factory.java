/*
 * Creates BuzzBoosterConfigRepositoryImpl instances for Dagger by pairing a local and a remote
 * config data source. The two providers kept by create are queried on every get call, so each
 * repository is a new object. Whether its data sources are shared is decided by those providers.
 * newInstance is the direct path: it skips the providers and calls the constructor with the two
 * data sources in local-then-remote order.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.repository;

import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.LocalBuzzBoosterConfigDataSource;
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.RemoteBuzzBoosterConfigDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BuzzBoosterConfigRepositoryImpl_Factory implements Factory<BuzzBoosterConfigRepositoryImpl> {
  private final Provider<LocalBuzzBoosterConfigDataSource> localDataSourceProvider;

  private final Provider<RemoteBuzzBoosterConfigDataSource> remoteDataSourceProvider;

  public BuzzBoosterConfigRepositoryImpl_Factory(
      Provider<LocalBuzzBoosterConfigDataSource> localDataSourceProvider,
      Provider<RemoteBuzzBoosterConfigDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public BuzzBoosterConfigRepositoryImpl get() {
    // The local provider is asked before the remote one, so any work done to build the local data
    // source happens first.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static BuzzBoosterConfigRepositoryImpl_Factory create(
      Provider<LocalBuzzBoosterConfigDataSource> localDataSourceProvider,
      Provider<RemoteBuzzBoosterConfigDataSource> remoteDataSourceProvider) {
    return new BuzzBoosterConfigRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static BuzzBoosterConfigRepositoryImpl newInstance(
      LocalBuzzBoosterConfigDataSource localDataSource,
      RemoteBuzzBoosterConfigDataSource remoteDataSource) {
    return new BuzzBoosterConfigRepositoryImpl(localDataSource, remoteDataSource);
  }
}
