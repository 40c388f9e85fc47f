/*
 * Sets Feed's two injected fields from Dagger providers. injectMembers asks each provider for an
 * instance and assigns it through the static helpers, which write the fields directly and so need
 * them visible in this package. The providers are asked on every call, so whether feeds share an
 * instance depends on each provider's scope.
 */
package com.zenvitec.buzzscreen.sdk.feed;

import com.zenvitec.buzzscreen.sdk.feed.domain.usecase.InitializeSessionUsecase;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Dagger injector for Feed: the session use case and the privacy store, assigned directly, so
 * both fields stay package-visible and non-final.
 */
public final class Feed_MembersInjector implements MembersInjector<Feed> {
  /**
   * Source of the use case that Feed calls when it opens its session.
   */
  private final Provider<InitializeSessionUsecase> initializeSessionUsecaseProvider;

  private final Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider;

  public Feed_MembersInjector(Provider<InitializeSessionUsecase> initializeSessionUsecaseProvider,
      Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider) {
    this.initializeSessionUsecaseProvider = initializeSessionUsecaseProvider;
    this.privacyPreferenceStoreProvider = privacyPreferenceStoreProvider;
  }

  public static MembersInjector<Feed> create(
      Provider<InitializeSessionUsecase> initializeSessionUsecaseProvider,
      Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider) {
    return new Feed_MembersInjector(initializeSessionUsecaseProvider, privacyPreferenceStoreProvider);
  }

  /**
   * A provider that throws stops injection partway; if the use case provider fails, the privacy
   * store is left unset.
   */
  @Override
  public void injectMembers(Feed instance) {
    injectInitializeSessionUsecase(instance, initializeSessionUsecaseProvider.get());
    injectPrivacyPreferenceStore(instance, privacyPreferenceStoreProvider.get());
  }

  public static void injectInitializeSessionUsecase(Feed instance,
      InitializeSessionUsecase initializeSessionUsecase) {
    instance.initializeSessionUsecase = initializeSessionUsecase;
  }

  public static void injectPrivacyPreferenceStore(Feed instance,
      PrivacyPreferenceStore privacyPreferenceStore) {
    instance.privacyPreferenceStore = privacyPreferenceStore;
  }
}
