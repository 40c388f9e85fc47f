/*
 * Creates ExternalAuthProviderLocalDatasource instances over a DataStore: create() wraps the
 * DataStore Provider in a new factory, and get() resolves it and hands the store to newInstance(),
 * which runs the constructor.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ExternalAuthProviderLocalDatasource_Factory implements Factory {
  private final Provider<DataStore> dataStoreProvider;

  public ExternalAuthProviderLocalDatasource_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ExternalAuthProviderLocalDatasource get() {
    // Nothing is cached, so two calls give two datasources, possibly over the same DataStore.
    return newInstance(dataStoreProvider.get());
  }

  public static ExternalAuthProviderLocalDatasource_Factory create(
      Provider<DataStore> dataStoreProvider) {
    return new ExternalAuthProviderLocalDatasource_Factory(dataStoreProvider);
  }

  public static ExternalAuthProviderLocalDatasource newInstance(DataStore dataStore) {
    return new ExternalAuthProviderLocalDatasource(dataStore);
  }
}
