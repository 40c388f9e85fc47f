/*
 * Dagger factory for PeriodicScheduler: create() returns one shared factory made lazily by
 * InstanceHolder, while get() and newInstance() build a new PeriodicScheduler on every call.
 */
package com.zenvitec.buzzscreen.sdk.lockscreen.presentation.scheduler;

import dagger.internal.Factory;

public final class PeriodicScheduler_Factory implements Factory<PeriodicScheduler> {
  @Override
  public PeriodicScheduler get() {
    return newInstance();
  }

  public static PeriodicScheduler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PeriodicScheduler newInstance() {
    return new PeriodicScheduler();
  }

  private abstract static class InstanceHolder {
    private static final PeriodicScheduler_Factory INSTANCE = new PeriodicScheduler_Factory();
  }
}
