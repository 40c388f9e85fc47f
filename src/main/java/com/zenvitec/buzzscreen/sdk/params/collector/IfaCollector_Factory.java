/*
 * Hands IfaCollector objects to the injector. With nothing to inject, one factory kept in a holder
 * class is shared, and each get still makes a new collector.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import dagger.internal.Factory;

public final class IfaCollector_Factory implements Factory<IfaCollector> {
  @Override
  public IfaCollector get() {
    return newInstance();
  }

  public static IfaCollector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IfaCollector newInstance() {
    return new IfaCollector();
  }

  private abstract static class InstanceHolder {
    private static final IfaCollector_Factory INSTANCE = new IfaCollector_Factory();
  }
}
