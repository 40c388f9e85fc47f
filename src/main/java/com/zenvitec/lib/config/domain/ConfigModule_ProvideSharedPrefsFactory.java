/*
 * Adapts ConfigModule.provideSharedPrefs() to a factory; get() calls the module each time and
 * returns its preferences.
 */
package com.zenvitec.lib.config.domain;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideSharedPrefsFactory implements Factory {
  private final ConfigModule module;

  public ConfigModule_ProvideSharedPrefsFactory(ConfigModule module) {
    this.module = module;
  }

  public static ConfigModule_ProvideSharedPrefsFactory create(ConfigModule module) {
    return new ConfigModule_ProvideSharedPrefsFactory(module);
  }

  public static SharedPreferences provideSharedPrefs(ConfigModule instance) {
    // A null from the module throws NullPointerException here, before the preferences reach
    // ConfigLocalDataSource.
    return (SharedPreferences) Preconditions.checkNotNullFromProvides(instance.provideSharedPrefs());
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefs(module);
  }
}
