/*
 * Builds SessionKeyCollector objects for Dagger, injecting a PreferenceStore. The factory holds a
 * PreferenceStore provider, and every get() resolves a store and hands it to newInstance(), which
 * passes it to the collector constructor.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import com.zenvitec.buzzscreen.sdk.PreferenceStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionKeyCollector_Factory implements Factory<SessionKeyCollector> {
  private final Provider<PreferenceStore> preferenceStoreProvider;

  public SessionKeyCollector_Factory(Provider<PreferenceStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public SessionKeyCollector get() {
    // The store is requested anew on each call, so whether collectors share a PreferenceStore
    // depends on how the provider is scoped.
    return newInstance(preferenceStoreProvider.get());
  }

  public static SessionKeyCollector_Factory create(
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new SessionKeyCollector_Factory(preferenceStoreProvider);
  }

  public static SessionKeyCollector newInstance(PreferenceStore preferenceStore) {
    return new SessionKeyCollector(preferenceStore);
  }
}
