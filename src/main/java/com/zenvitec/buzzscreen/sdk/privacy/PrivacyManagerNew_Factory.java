/*
 * Dagger factory for PrivacyManagerNew, combining a Context, a PrivacyPreferenceStore and a
 * FetchPrivacyPolicyUseCase. create keeps the three providers, and get reads each once and passes
 * the values to newInstance. newInstance calls the constructor, so the manager can also be built
 * without providers.
 */
package com.zenvitec.buzzscreen.sdk.privacy;

import android.content.Context;

import com.zenvitec.buzzscreen.sdk.privacy.domain.FetchPrivacyPolicyUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PrivacyManagerNew_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider privacyPreferenceStoreProvider;

  private final Provider fetchPrivacyPolicyUseCaseProvider;

  public PrivacyManagerNew_Factory(Provider<Context> contextProvider,
      Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider,
      Provider<FetchPrivacyPolicyUseCase> fetchPrivacyPolicyUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.privacyPreferenceStoreProvider = privacyPreferenceStoreProvider;
    this.fetchPrivacyPolicyUseCaseProvider = fetchPrivacyPolicyUseCaseProvider;
  }

  public static PrivacyManagerNew_Factory create(Provider<Context> contextProvider,
      Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider,
      Provider<FetchPrivacyPolicyUseCase> fetchPrivacyPolicyUseCaseProvider) {
    return new PrivacyManagerNew_Factory(contextProvider, privacyPreferenceStoreProvider, fetchPrivacyPolicyUseCaseProvider);
  }

  public static PrivacyManagerNew newInstance(Context context,
      PrivacyPreferenceStore privacyPreferenceStore, FetchPrivacyPolicyUseCase fetchPrivacyPolicyUseCase) {
    return new PrivacyManagerNew(context, privacyPreferenceStore, fetchPrivacyPolicyUseCase);
  }

  @Override
  public PrivacyManagerNew get() {
    // Every get builds a separate manager, so a single shared instance must come from scoping
    // outside this factory; arguments follow constructor order: context, preference store, then
    // fetch use case.
    return newInstance((Context) contextProvider.get(), (PrivacyPreferenceStore) privacyPreferenceStoreProvider.get(), (FetchPrivacyPolicyUseCase) fetchPrivacyPolicyUseCaseProvider.get());
  }
}
