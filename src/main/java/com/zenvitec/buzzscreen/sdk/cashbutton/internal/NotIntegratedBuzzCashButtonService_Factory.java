/*
 * Dagger factory for NotIntegratedBuzzCashButtonService: get() and newInstance() build a new
 * service on each call, while create() returns one shared factory held in a lazily loaded nested
 * class.
 */
package com.zenvitec.buzzscreen.sdk.cashbutton.internal;

import dagger.internal.Factory;

public final class NotIntegratedBuzzCashButtonService_Factory implements Factory {
  @Override
  public NotIntegratedBuzzCashButtonService get() {
    return newInstance();
  }

  public static NotIntegratedBuzzCashButtonService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotIntegratedBuzzCashButtonService newInstance() {
    return new NotIntegratedBuzzCashButtonService();
  }

  private abstract static class InstanceHolder {
    private static final NotIntegratedBuzzCashButtonService_Factory INSTANCE = new NotIntegratedBuzzCashButtonService_Factory();
  }
}
