/*
 * Builds NotificationSmallIconFactory objects for Dagger. It passes a Context taken from the held
 * provider on each get call to the constructor through newInstance.
 */
package com.zenvitec.booster.internal.feature.notification.infrastructure;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationSmallIconFactory_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public NotificationSmallIconFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationSmallIconFactory get() {
    // Which Context arrives here is decided by the binding behind the provider, not by this class.
    return newInstance(contextProvider.get());
  }

  public static NotificationSmallIconFactory_Factory create(Provider<Context> contextProvider) {
    return new NotificationSmallIconFactory_Factory(contextProvider);
  }

  public static NotificationSmallIconFactory newInstance(Context context) {
    return new NotificationSmallIconFactory(context);
  }
}
