/*
 * Builds RegionCollector objects for Dagger, injecting a UserProfile. The factory keeps a
 * UserProfile provider, and each get() resolves a profile from it and forwards it to
 * newInstance(), which calls the collector constructor.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import com.zenvitec.buzzscreen.sdk.UserProfile;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RegionCollector_Factory implements Factory<RegionCollector> {
  private final Provider<UserProfile> userProfileProvider;

  public RegionCollector_Factory(Provider<UserProfile> userProfileProvider) {
    this.userProfileProvider = userProfileProvider;
  }

  @Override
  public RegionCollector get() {
    // The profile is looked up on each call, so successive collectors reflect whatever UserProfile
    // the provider supplies then.
    return newInstance(userProfileProvider.get());
  }

  public static RegionCollector_Factory create(Provider<UserProfile> userProfileProvider) {
    return new RegionCollector_Factory(userProfileProvider);
  }

  public static RegionCollector newInstance(UserProfile userProfile) {
    return new RegionCollector(userProfile);
  }
}
