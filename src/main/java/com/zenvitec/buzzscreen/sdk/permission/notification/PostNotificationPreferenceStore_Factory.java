/*
 * Dagger factory that builds a PostNotificationPreferenceStore over a PreferenceStore provider;
 * create keeps the provider, and get reads it and calls newInstance, which wraps the store in a
 * new instance each time.
 */
package com.zenvitec.buzzscreen.sdk.permission.notification;

import com.zenvitec.buzzscreen.sdk.PreferenceStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PostNotificationPreferenceStore_Factory implements Factory {
  private final Provider preferenceStoreProvider;

  public PostNotificationPreferenceStore_Factory(
      Provider<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static PostNotificationPreferenceStore_Factory create(
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new PostNotificationPreferenceStore_Factory(preferenceStoreProvider);
  }

  public static PostNotificationPreferenceStore newInstance(PreferenceStore preferenceStore) {
    return new PostNotificationPreferenceStore(preferenceStore);
  }

  @Override
  public PostNotificationPreferenceStore get() {
    // The provider is queried on each get, so the wrapped store is whatever that provider supplies
    // at that call.
    return newInstance((PreferenceStore) preferenceStoreProvider.get());
  }
}
