/*
 * Creates DeviceIdCollector objects for injection. The factory keeps a UserProfile provider, and
 * get or newInstance supply a profile to the collector's constructor.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import com.zenvitec.buzzscreen.sdk.UserProfile;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceIdCollector_Factory implements Factory<DeviceIdCollector> {
  private final Provider<UserProfile> userProfileProvider;

  public DeviceIdCollector_Factory(Provider<UserProfile> userProfileProvider) {
    this.userProfileProvider = userProfileProvider;
  }

  @Override
  public DeviceIdCollector get() {
    // Each call makes a new collector, holding the profile the provider gives at that moment.
    return newInstance(userProfileProvider.get());
  }

  public static DeviceIdCollector_Factory create(Provider<UserProfile> userProfileProvider) {
    return new DeviceIdCollector_Factory(userProfileProvider);
  }

  public static DeviceIdCollector newInstance(UserProfile userProfile) {
    return new DeviceIdCollector(userProfile);
  }
}
