/*
 * Dagger factory for ConfigPeriodicScheduler: each get() builds a new scheduler, and create()
 * returns one shared factory held in a lazily loaded nested class.
 */
package com.zenvitec.buzzscreen.sdk.config;

import dagger.internal.Factory;

public final class ConfigPeriodicScheduler_Factory implements Factory {
  @Override
  public ConfigPeriodicScheduler get() {
    return newInstance();
  }

  public static ConfigPeriodicScheduler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConfigPeriodicScheduler newInstance() {
    return new ConfigPeriodicScheduler();
  }

  private abstract static class InstanceHolder {
    private static final ConfigPeriodicScheduler_Factory INSTANCE = new ConfigPeriodicScheduler_Factory();
  }
}
