/*
 * Creates SkipInAppMessageService instances around a SharedPreferences object taken from the
 * graph, building a new service on each get().
 */
package com.zenvitec.booster.internal.feature.inappmessage.domain;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SkipInAppMessageService_Factory implements Factory<SkipInAppMessageService> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SkipInAppMessageService_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SkipInAppMessageService get() {
    // Which preferences file is passed depends on the graph's SharedPreferences binding; this
    // factory only forwards the object it is given.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static SkipInAppMessageService_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SkipInAppMessageService_Factory(sharedPreferencesProvider);
  }

  public static SkipInAppMessageService newInstance(SharedPreferences sharedPreferences) {
    return new SkipInAppMessageService(sharedPreferences);
  }
}
