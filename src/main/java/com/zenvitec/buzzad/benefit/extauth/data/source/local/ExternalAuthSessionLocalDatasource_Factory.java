/*
 * Builds ExternalAuthSessionLocalDatasource for Dagger; get() fetches a DataStore from the
 * Provider kept since construction and passes it through newInstance() to the datasource
 * constructor.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ExternalAuthSessionLocalDatasource_Factory implements Factory {
  private final Provider<DataStore> dataStoreProvider;

  public ExternalAuthSessionLocalDatasource_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ExternalAuthSessionLocalDatasource get() {
    return newInstance(dataStoreProvider.get());
  }

  public static ExternalAuthSessionLocalDatasource_Factory create(
      Provider<DataStore> dataStoreProvider) {
    // Each call returns a new factory that captures the given Provider.
    return new ExternalAuthSessionLocalDatasource_Factory(dataStoreProvider);
  }

  /**
   * Callable directly when a DataStore is already available.
   */
  public static ExternalAuthSessionLocalDatasource newInstance(DataStore dataStore) {
    return new ExternalAuthSessionLocalDatasource(dataStore);
  }
}
