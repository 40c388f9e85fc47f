/*
 * Dagger members injector for LockerService. It holds one provider per injected field.
 * injectMembers takes a value from each provider and writes it straight into the service's
 * package-visible fields. The static inject methods perform those field writes and can be called
 * on their own.
 */
package com.zenvitec.buzzscreen.sdk;

import com.zenvitec.buzzscreen.sdk.privacy.PrivacyManager;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LockerService_MembersInjector implements MembersInjector<LockerService> {
  private final Provider<PrivacyManager> privacyManagerProvider;

  private final Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider;

  public LockerService_MembersInjector(Provider<PrivacyManager> privacyManagerProvider,
      Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider) {
    this.privacyManagerProvider = privacyManagerProvider;
    this.privacyPreferenceStoreProvider = privacyPreferenceStoreProvider;
  }

  public static MembersInjector<LockerService> create(Provider<PrivacyManager> privacyManagerProvider,
      Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider) {
    return new LockerService_MembersInjector(privacyManagerProvider, privacyPreferenceStoreProvider);
  }

  @Override
  public void injectMembers(LockerService instance) {
    // Whether each get returns a new instance or a shared one is decided by the provider's
    // binding. Both fields are set before this method returns.
    injectPrivacyManager(instance, privacyManagerProvider.get());
    injectPrivacyPreferenceStore(instance, privacyPreferenceStoreProvider.get());
  }

  public static void injectPrivacyManager(LockerService instance, PrivacyManager privacyManager) {
    instance.privacyManager = privacyManager;
  }

  public static void injectPrivacyPreferenceStore(LockerService instance,
      PrivacyPreferenceStore privacyPreferenceStore) {
    instance.privacyPreferenceStore = privacyPreferenceStore;
  }
}
