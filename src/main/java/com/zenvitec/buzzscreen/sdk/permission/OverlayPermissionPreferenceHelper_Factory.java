/*
 * Dagger factory for OverlayPermissionHelper's preference counterpart, which needs a
 * PreferenceStore and a ConfigPreferenceStore. create stores both providers, and get pulls one
 * value from each and passes them to newInstance. newInstance calls the constructor directly, so
 * the helper can also be built by hand.
 */
package com.zenvitec.buzzscreen.sdk.permission;

import com.zenvitec.buzzscreen.sdk.PreferenceStore;
import com.zenvitec.buzzscreen.sdk.config.ConfigPreferenceStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OverlayPermissionPreferenceHelper_Factory implements Factory {
  private final Provider preferenceStoreProvider;

  private final Provider configPreferenceStoreProvider;

  public OverlayPermissionPreferenceHelper_Factory(
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<ConfigPreferenceStore> configPreferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.configPreferenceStoreProvider = configPreferenceStoreProvider;
  }

  public static OverlayPermissionPreferenceHelper_Factory create(
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<ConfigPreferenceStore> configPreferenceStoreProvider) {
    return new OverlayPermissionPreferenceHelper_Factory(preferenceStoreProvider, configPreferenceStoreProvider);
  }

  public static OverlayPermissionPreferenceHelper newInstance(PreferenceStore preferenceStore,
      ConfigPreferenceStore configPreferenceStore) {
    return new OverlayPermissionPreferenceHelper(preferenceStore, configPreferenceStore);
  }

  @Override
  public OverlayPermissionPreferenceHelper get() {
    // Each get call makes a new helper, so any sharing of the two stores depends on how their
    // providers are scoped; arguments go in constructor order, preference store first.
    return newInstance((PreferenceStore) preferenceStoreProvider.get(), (ConfigPreferenceStore) configPreferenceStoreProvider.get());
  }
}
