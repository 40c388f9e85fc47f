/*
 * Dagger factory that builds a new AddressCollector on each get, using the UserProfile its
 * provider returns. newInstance does the same from a given profile.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import com.zenvitec.buzzscreen.sdk.UserProfile;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AddressCollector_Factory implements Factory<AddressCollector> {
  private final Provider<UserProfile> userProfileProvider;

  public AddressCollector_Factory(Provider<UserProfile> userProfileProvider) {
    this.userProfileProvider = userProfileProvider;
  }

  @Override
  public AddressCollector get() {
    return newInstance(userProfileProvider.get());
  }

  public static AddressCollector_Factory create(Provider<UserProfile> userProfileProvider) {
    return new AddressCollector_Factory(userProfileProvider);
  }

  public static AddressCollector newInstance(UserProfile userProfile) {
    return new AddressCollector(userProfile);
  }
}
