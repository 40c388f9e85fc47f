/*
 * Builds YearOfBirthCollector objects for Dagger from a UserProfile provider. create() returns a
 * new factory around that provider, and each get() obtains a profile and passes it through
 * newInstance() to the collector constructor.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import com.zenvitec.buzzscreen.sdk.UserProfile;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class YearOfBirthCollector_Factory implements Factory<YearOfBirthCollector> {
  private final Provider<UserProfile> userProfileProvider;

  public YearOfBirthCollector_Factory(Provider<UserProfile> userProfileProvider) {
    this.userProfileProvider = userProfileProvider;
  }

  @Override
  public YearOfBirthCollector get() {
    // Resolving the profile here, not at factory construction, means a collector built later sees
    // the profile the provider returns at that time.
    return newInstance(userProfileProvider.get());
  }

  public static YearOfBirthCollector_Factory create(Provider<UserProfile> userProfileProvider) {
    return new YearOfBirthCollector_Factory(userProfileProvider);
  }

  public static YearOfBirthCollector newInstance(UserProfile userProfile) {
    return new YearOfBirthCollector(userProfile);
  }
}
