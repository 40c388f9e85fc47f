/*
 * Supplies LocaleCollector objects for injection. The collector takes nothing, so create returns
 * one factory kept in a holder class, and get makes a new collector every call.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import dagger.internal.Factory;

public final class LocaleCollector_Factory implements Factory<LocaleCollector> {
  @Override
  public LocaleCollector get() {
    return newInstance();
  }

  public static LocaleCollector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocaleCollector newInstance() {
    return new LocaleCollector();
  }

  private abstract static class InstanceHolder {
    private static final LocaleCollector_Factory INSTANCE = new LocaleCollector_Factory();
  }
}
