/*
 * Builds a PrivacyManager from three inputs, a Context, a PrivacyPreferenceStore and a
 * FetchPrivacyPolicyUseCase, each drawn from its own provider and passed in that order to
 * BuzzScreenModule. create() only calls the constructor. The factory keeps nothing but the
 * providers, so every get() fetches all three inputs and calls the module once more.
 */
package com.zenvitec.buzzscreen.sdk.di;

import android.content.Context;

import com.zenvitec.buzzscreen.sdk.privacy.PrivacyManager;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore;
import com.zenvitec.buzzscreen.sdk.privacy.domain.FetchPrivacyPolicyUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzScreenModule_ProvidePrivacyManagerFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider;

  private final Provider<FetchPrivacyPolicyUseCase> fetchPrivacyPolicyUseCaseProvider;

  public BuzzScreenModule_ProvidePrivacyManagerFactory(Provider<Context> contextProvider,
      Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider,
      Provider<FetchPrivacyPolicyUseCase> fetchPrivacyPolicyUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.privacyPreferenceStoreProvider = privacyPreferenceStoreProvider;
    this.fetchPrivacyPolicyUseCaseProvider = fetchPrivacyPolicyUseCaseProvider;
  }

  @Override
  public PrivacyManager get() {
    // Providers are queried in argument order: context, then store, then use case. If one of them
    // throws, the exception escapes get() and the later providers and the module are never called.
    return providePrivacyManager(contextProvider.get(), privacyPreferenceStoreProvider.get(), fetchPrivacyPolicyUseCaseProvider.get());
  }

  public static BuzzScreenModule_ProvidePrivacyManagerFactory create(
      Provider<Context> contextProvider,
      Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider,
      Provider<FetchPrivacyPolicyUseCase> fetchPrivacyPolicyUseCaseProvider) {
    return new BuzzScreenModule_ProvidePrivacyManagerFactory(contextProvider, privacyPreferenceStoreProvider, fetchPrivacyPolicyUseCaseProvider);
  }

  public static PrivacyManager providePrivacyManager(Context context,
      PrivacyPreferenceStore privacyPreferenceStore,
      FetchPrivacyPolicyUseCase fetchPrivacyPolicyUseCase) {
    // Callers that already hold the three objects can call this directly and skip the providers.
    // If the module returns null, a NullPointerException is thrown here.
    return (PrivacyManager) Preconditions.checkNotNullFromProvides(BuzzScreenModule.INSTANCE.providePrivacyManager(context, privacyPreferenceStore, fetchPrivacyPolicyUseCase));
  }
}
