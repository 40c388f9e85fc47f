/*
 * Dagger factory for ConfigPreferenceStore that holds a PreferenceStore provider, reading from it
 * on each get() call.
 */
package com.zenvitec.buzzscreen.sdk.config;

import com.zenvitec.buzzscreen.sdk.PreferenceStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConfigPreferenceStore_Factory implements Factory {
  private final Provider<PreferenceStore> preferenceStoreProvider;

  public ConfigPreferenceStore_Factory(Provider<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public ConfigPreferenceStore get() {
    // Each call builds a new store whose initiated flag starts false, using whatever
    // PreferenceStore the provider gives at that moment.
    return newInstance(preferenceStoreProvider.get());
  }

  public static ConfigPreferenceStore_Factory create(
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new ConfigPreferenceStore_Factory(preferenceStoreProvider);
  }

  public static ConfigPreferenceStore newInstance(PreferenceStore preferenceStore) {
    return new ConfigPreferenceStore(preferenceStore);
  }
}
