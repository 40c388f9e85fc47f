/*
 * Builds a ConfigLocalDataSource from a SharedPreferences provider: get() asks the provider for
 * preferences on each call and hands them to newInstance, so every call returns a new data source.
 */
package com.zenvitec.lib.config.data;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConfigLocalDataSource_Factory implements Factory {
  private final Provider<SharedPreferences> preferencesProvider;

  public ConfigLocalDataSource_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static ConfigLocalDataSource_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new ConfigLocalDataSource_Factory(preferencesProvider);
  }

  /**
   * Static path for callers that already hold the preferences, which skips the provider.
   */
  public static ConfigLocalDataSource newInstance(SharedPreferences preferences) {
    return new ConfigLocalDataSource(preferences);
  }

  @Override
  public ConfigLocalDataSource get() {
    return newInstance(preferencesProvider.get());
  }
}
