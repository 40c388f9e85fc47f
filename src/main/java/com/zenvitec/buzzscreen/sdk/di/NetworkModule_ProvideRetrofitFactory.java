/*
 * Supplies the Retrofit that the other network factories in this package take from their
 * providers.
 */
package com.zenvitec.buzzscreen.sdk.di;

import android.content.Context;

import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Factory for the shared Retrofit. DaggerBuzzScreenComponent wraps it in DoubleCheck, so one
 * Retrofit is built per component.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<Context> contextProvider,
      Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider) {
    this.contextProvider = contextProvider;
    this.privacyPreferenceStoreProvider = privacyPreferenceStoreProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are read at call time, so each build uses the context and privacy store the
    // component holds at that moment.
    return provideRetrofit(contextProvider.get(), privacyPreferenceStoreProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(Provider<Context> contextProvider,
      Provider<PrivacyPreferenceStore> privacyPreferenceStoreProvider) {
    return new NetworkModule_ProvideRetrofitFactory(contextProvider, privacyPreferenceStoreProvider);
  }

  /**
   * The module builds the Retrofit from the context and the privacy store. A null result throws a
   * NullPointerException here instead of reaching an injected field.
   */
  public static Retrofit provideRetrofit(Context context, PrivacyPreferenceStore privacyPreferenceStore) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(context, privacyPreferenceStore));
  }
}
