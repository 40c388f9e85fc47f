/*
 * Builds SexCollector objects for Dagger from a UserProfile provider. create() returns a new
 * factory wrapping that provider, and each get() pulls a profile and passes it to newInstance() to
 * build a collector.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import com.zenvitec.buzzscreen.sdk.UserProfile;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SexCollector_Factory implements Factory<SexCollector> {
  private final Provider<UserProfile> userProfileProvider;

  public SexCollector_Factory(Provider<UserProfile> userProfileProvider) {
    this.userProfileProvider = userProfileProvider;
  }

  @Override
  public SexCollector get() {
    // Each call builds its own collector around the profile the provider returns at that time.
    return newInstance(userProfileProvider.get());
  }

  public static SexCollector_Factory create(Provider<UserProfile> userProfileProvider) {
    return new SexCollector_Factory(userProfileProvider);
  }

  public static SexCollector newInstance(UserProfile userProfile) {
    return new SexCollector(userProfile);
  }
}
