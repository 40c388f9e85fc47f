/*
 * Factory for UserProfile. get asks each Provider for its Context and PreferenceStore on every
 * call and passes them to newInstance, which only calls the constructor, so this factory makes a
 * new UserProfile on every get. create does nothing more than wrap the two providers.
 */
package com.zenvitec.buzzscreen.sdk;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserProfile_Factory implements Factory<UserProfile> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  public UserProfile_Factory(Provider<Context> contextProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public UserProfile get() {
    return newInstance(contextProvider.get(), preferenceStoreProvider.get());
  }

  public static UserProfile_Factory create(Provider<Context> contextProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new UserProfile_Factory(contextProvider, preferenceStoreProvider);
  }

  public static UserProfile newInstance(Context context, PreferenceStore preferenceStore) {
    return new UserProfile(context, preferenceStore);
  }
}
