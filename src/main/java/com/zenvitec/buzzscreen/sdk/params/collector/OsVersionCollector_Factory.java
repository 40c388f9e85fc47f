/*
 * Supplies OsVersionCollector objects to Dagger. The factory itself is shared through a holder
 * class, while each get() goes through newInstance() to build a new dependency-free collector.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import dagger.internal.Factory;

public final class OsVersionCollector_Factory implements Factory<OsVersionCollector> {
  public static OsVersionCollector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OsVersionCollector newInstance() {
    return new OsVersionCollector();
  }

  @Override
  public OsVersionCollector get() {
    return newInstance();
  }

  // Lazily creates the shared factory instance.
  private abstract static class InstanceHolder {
    /**
     * The JVM initializes this field once, on first access from create(), so all create() calls
     * return the same factory.
     */
    private static final OsVersionCollector_Factory INSTANCE = new OsVersionCollector_Factory();
  }
}
