/*
 * Builds SendFCMToken objects for Dagger. get takes an FCMService from the held provider on each
 * call and passes it to the constructor through newInstance.
 */
package com.zenvitec.booster.internal.feature.notification.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SendFCMToken_Factory implements Factory {
  private final Provider<FCMService> fcmServiceProvider;

  public SendFCMToken_Factory(Provider<FCMService> fcmServiceProvider) {
    this.fcmServiceProvider = fcmServiceProvider;
  }

  @Override
  public SendFCMToken get() {
    return newInstance(fcmServiceProvider.get());
  }

  public static SendFCMToken_Factory create(Provider<FCMService> fcmServiceProvider) {
    return new SendFCMToken_Factory(fcmServiceProvider);
  }

  /**
   * Lets callers build the use case directly from an FCMService without going through a provider.
   */
  public static SendFCMToken newInstance(FCMService fcmService) {
    return new SendFCMToken(fcmService);
  }
}
