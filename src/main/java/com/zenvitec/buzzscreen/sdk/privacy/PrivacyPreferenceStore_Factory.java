/*
 * Dagger factory that wraps a PreferenceStore in a new PrivacyPreferenceStore; create keeps the
 * provider, and get reads it on each call before delegating to newInstance.
 */
package com.zenvitec.buzzscreen.sdk.privacy;

import com.zenvitec.buzzscreen.sdk.PreferenceStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PrivacyPreferenceStore_Factory implements Factory {
  private final Provider preferenceStoreProvider;

  public PrivacyPreferenceStore_Factory(Provider<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static PrivacyPreferenceStore_Factory create(
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new PrivacyPreferenceStore_Factory(preferenceStoreProvider);
  }

  public static PrivacyPreferenceStore newInstance(PreferenceStore preferenceStore) {
    // newInstance is a direct constructor call, so manual wiring can build the store without a
    // provider.
    return new PrivacyPreferenceStore(preferenceStore);
  }

  @Override
  public PrivacyPreferenceStore get() {
    return newInstance((PreferenceStore) preferenceStoreProvider.get());
  }
}
