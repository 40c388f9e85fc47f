/*
 * Builds UserIdCollector objects for Dagger, injecting a UserProfile. The factory keeps a
 * UserProfile provider, and each get() resolves a profile from it and forwards it to
 * newInstance(), which invokes the collector constructor.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import com.zenvitec.buzzscreen.sdk.UserProfile;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserIdCollector_Factory implements Factory<UserIdCollector> {
  private final Provider<UserProfile> userProfileProvider;

  public UserIdCollector_Factory(Provider<UserProfile> userProfileProvider) {
    this.userProfileProvider = userProfileProvider;
  }

  @Override
  public UserIdCollector get() {
    // The provider is queried per call, so each collector wraps whichever UserProfile is current
    // when it is created.
    return newInstance(userProfileProvider.get());
  }

  public static UserIdCollector_Factory create(Provider<UserProfile> userProfileProvider) {
    return new UserIdCollector_Factory(userProfileProvider);
  }

  public static UserIdCollector newInstance(UserProfile userProfile) {
    return new UserIdCollector(userProfile);
  }
}
