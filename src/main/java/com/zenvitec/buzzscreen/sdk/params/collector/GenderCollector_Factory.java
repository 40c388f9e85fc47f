/*
 * Creates GenderCollector objects for injection from a UserProfile provider. create wraps the
 * provider, and get fetches a profile and passes it through newInstance to the collector's
 * constructor.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import com.zenvitec.buzzscreen.sdk.UserProfile;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GenderCollector_Factory implements Factory<GenderCollector> {
  private final Provider<UserProfile> userProfileProvider;

  public GenderCollector_Factory(Provider<UserProfile> userProfileProvider) {
    this.userProfileProvider = userProfileProvider;
  }

  @Override
  public GenderCollector get() {
    // Every get builds a new collector around the profile the provider returns at that time.
    return newInstance(userProfileProvider.get());
  }

  public static GenderCollector_Factory create(Provider<UserProfile> userProfileProvider) {
    return new GenderCollector_Factory(userProfileProvider);
  }

  public static GenderCollector newInstance(UserProfile userProfile) {
    return new GenderCollector(userProfile);
  }
}
