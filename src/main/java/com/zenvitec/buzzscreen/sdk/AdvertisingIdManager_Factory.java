/*
 * Dagger factory for AdvertisingIdManager that resolves the Context and PreferenceStore providers
 * on each get() and builds a new manager through newInstance. It does not set the families policy
 * use case, so setIsRestrictedByFamiliesPolicyUseCase still has to be called before loadInfo.
 */
package com.zenvitec.buzzscreen.sdk;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AdvertisingIdManager_Factory implements Factory<AdvertisingIdManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  public AdvertisingIdManager_Factory(Provider<Context> contextProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public AdvertisingIdManager get() {
    return newInstance(contextProvider.get(), preferenceStoreProvider.get());
  }

  public static AdvertisingIdManager_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new AdvertisingIdManager_Factory(contextProvider, preferenceStoreProvider);
  }

  public static AdvertisingIdManager newInstance(Context context, PreferenceStore preferenceStore) {
    return new AdvertisingIdManager(context, preferenceStore);
  }
}
