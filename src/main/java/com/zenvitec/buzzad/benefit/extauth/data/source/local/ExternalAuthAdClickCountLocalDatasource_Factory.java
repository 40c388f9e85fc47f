/*
 * Supplies ExternalAuthAdClickCountLocalDatasource to Dagger by taking a DataStore from the stored
 * Provider on each get() and handing it to newInstance(), which constructs the datasource around
 * that store.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ExternalAuthAdClickCountLocalDatasource_Factory implements Factory {
  /**
   * Resolved on each get(), not when create() builds the factory.
   */
  private final Provider<DataStore> dataStoreProvider;

  public ExternalAuthAdClickCountLocalDatasource_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ExternalAuthAdClickCountLocalDatasource get() {
    return newInstance(dataStoreProvider.get());
  }

  public static ExternalAuthAdClickCountLocalDatasource_Factory create(
      Provider<DataStore> dataStoreProvider) {
    return new ExternalAuthAdClickCountLocalDatasource_Factory(dataStoreProvider);
  }

  /**
   * Static, for callers that already have a DataStore.
   */
  public static ExternalAuthAdClickCountLocalDatasource newInstance(DataStore dataStore) {
    return new ExternalAuthAdClickCountLocalDatasource(dataStore);
  }
}
