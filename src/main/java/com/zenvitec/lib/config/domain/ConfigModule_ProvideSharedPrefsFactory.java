package com.zenvitec.lib.config.domain;

import android.content.SharedPreferences;

import pe.c_2;
import pe.e_2;

public final class ConfigModule_ProvideSharedPrefsFactory implements c_2 {
  private final ConfigModule module;

  public ConfigModule_ProvideSharedPrefsFactory(ConfigModule module) {
    this.module = module;
  }

  public static ConfigModule_ProvideSharedPrefsFactory create(ConfigModule module) {
    return new ConfigModule_ProvideSharedPrefsFactory(module);
  }

  public static SharedPreferences provideSharedPrefs(ConfigModule instance) {
    // No caching here. Each get() asks the module again, so reuse of the preferences instance is
    // ConfigModule's responsibility.
    return (SharedPreferences) e_2.e(instance.provideSharedPrefs());
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefs(module);
  }
}
