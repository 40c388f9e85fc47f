/*
 * Builds ClientUnitDeviceTokenCollector instances for dependency injection from a UserProfile
 * provider. create wraps a provider in a factory, get pulls a profile from it and passes it to
 * newInstance, and newInstance calls the constructor directly.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import com.zenvitec.buzzscreen.sdk.UserProfile;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ClientUnitDeviceTokenCollector_Factory implements Factory<ClientUnitDeviceTokenCollector> {
  private final Provider<UserProfile> userProfileProvider;

  public ClientUnitDeviceTokenCollector_Factory(Provider<UserProfile> userProfileProvider) {
    this.userProfileProvider = userProfileProvider;
  }

  @Override
  public ClientUnitDeviceTokenCollector get() {
    // Each get makes a new collector and asks the provider anew for the profile.
    return newInstance(userProfileProvider.get());
  }

  public static ClientUnitDeviceTokenCollector_Factory create(Provider<UserProfile> userProfileProvider) {
    return new ClientUnitDeviceTokenCollector_Factory(userProfileProvider);
  }

  public static ClientUnitDeviceTokenCollector newInstance(UserProfile userProfile) {
    return new ClientUnitDeviceTokenCollector(userProfile);
  }
}
