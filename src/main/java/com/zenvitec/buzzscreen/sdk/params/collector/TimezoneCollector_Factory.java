/*
 * Supplies TimezoneCollector objects to Dagger. One factory is shared through InstanceHolder and
 * returned by create(), while get() builds a new dependency-free collector via newInstance() on
 * each call.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import dagger.internal.Factory;

public final class TimezoneCollector_Factory implements Factory<TimezoneCollector> {
  public static TimezoneCollector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimezoneCollector newInstance() {
    return new TimezoneCollector();
  }

  @Override
  public TimezoneCollector get() {
    return newInstance();
  }

  // Lazily creates the shared factory instance.
  private abstract static class InstanceHolder {
    /**
     * Created once on first access from create(), so every caller shares this factory.
     */
    private static final TimezoneCollector_Factory INSTANCE = new TimezoneCollector_Factory();
  }
}
