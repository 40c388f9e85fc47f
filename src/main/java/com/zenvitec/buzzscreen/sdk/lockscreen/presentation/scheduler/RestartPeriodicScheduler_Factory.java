/*
 * Dagger factory for RestartPeriodicScheduler: create() always hands out one lazily made shared
 * factory from InstanceHolder, but every get() or newInstance() call builds a fresh
 * RestartPeriodicScheduler.
 */
package com.zenvitec.buzzscreen.sdk.lockscreen.presentation.scheduler;

import dagger.internal.Factory;

public final class RestartPeriodicScheduler_Factory implements Factory<RestartPeriodicScheduler> {
  @Override
  public RestartPeriodicScheduler get() {
    return newInstance();
  }

  public static RestartPeriodicScheduler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RestartPeriodicScheduler newInstance() {
    return new RestartPeriodicScheduler();
  }

  private abstract static class InstanceHolder {
    private static final RestartPeriodicScheduler_Factory INSTANCE = new RestartPeriodicScheduler_Factory();
  }
}
