/*
 * Creates NotificationRenderer objects for Dagger from a Context and a
 * NotificationSmallIconFactory. get queries both providers on every call and forwards the results
 * to newInstance, so this factory keeps no renderer of its own.
 */
package com.zenvitec.booster.internal.feature.notification.presentation;

import android.content.Context;

import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationRenderer_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationSmallIconFactory> smallIconFactoryProvider;

  public NotificationRenderer_Factory(Provider<Context> contextProvider,
      Provider<NotificationSmallIconFactory> smallIconFactoryProvider) {
    this.contextProvider = contextProvider;
    this.smallIconFactoryProvider = smallIconFactoryProvider;
  }

  @Override
  public NotificationRenderer get() {
    // The arguments follow constructor order: the context is resolved first, then the icon
    // factory.
    return newInstance(contextProvider.get(), smallIconFactoryProvider.get());
  }

  public static NotificationRenderer_Factory create(Provider<Context> contextProvider,
      Provider<NotificationSmallIconFactory> smallIconFactoryProvider) {
    return new NotificationRenderer_Factory(contextProvider, smallIconFactoryProvider);
  }

  public static NotificationRenderer newInstance(Context context,
      NotificationSmallIconFactory smallIconFactory) {
    return new NotificationRenderer(context, smallIconFactory);
  }
}
