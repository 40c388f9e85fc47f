/*
 * Builds a ConfigRepositoryImpl from a remote data source, a local data source and a metadata
 * source. Each one is drawn from its own provider on every get() call, so each call returns a new
 * repository.
 */
package com.zenvitec.lib.config.data;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConfigRepositoryImpl_Factory implements Factory {
  /**
   * The remote and local providers share the type Provider<ConfigDataSource>, so the compiler
   * cannot catch them being swapped. The constructor, create() and newInstance must all keep the
   * order remote first, then local.
   */
  private final Provider<ConfigDataSource> configRemoteDataSourceProvider;

  private final Provider<ConfigDataSource> configLocalDataSourceProvider;

  private final Provider<ConfigMetadataSource> configMetadataSourceProvider;

  public ConfigRepositoryImpl_Factory(
      Provider<ConfigDataSource> configRemoteDataSourceProvider,
      Provider<ConfigDataSource> configLocalDataSourceProvider,
      Provider<ConfigMetadataSource> configMetadataSourceProvider) {
    this.configRemoteDataSourceProvider = configRemoteDataSourceProvider;
    this.configLocalDataSourceProvider = configLocalDataSourceProvider;
    this.configMetadataSourceProvider = configMetadataSourceProvider;
  }

  public static ConfigRepositoryImpl_Factory create(
      Provider<ConfigDataSource> configRemoteDataSourceProvider,
      Provider<ConfigDataSource> configLocalDataSourceProvider,
      Provider<ConfigMetadataSource> configMetadataSourceProvider) {
    return new ConfigRepositoryImpl_Factory(configRemoteDataSourceProvider, configLocalDataSourceProvider, configMetadataSourceProvider);
  }

  public static ConfigRepositoryImpl newInstance(ConfigDataSource remoteDataSource,
      ConfigDataSource localDataSource, ConfigMetadataSource metadataSource) {
    return new ConfigRepositoryImpl(remoteDataSource, localDataSource, metadataSource);
  }

  @Override
  public ConfigRepositoryImpl get() {
    // Whether repositories share data sources depends only on what the providers return.
    return newInstance(configRemoteDataSourceProvider.get(), configLocalDataSourceProvider.get(), configMetadataSourceProvider.get());
  }
}
