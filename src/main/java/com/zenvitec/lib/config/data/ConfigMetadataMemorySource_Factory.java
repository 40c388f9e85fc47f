/*
 * Supplies ConfigMetadataMemorySource objects, which need no dependencies; each get() call
 * constructs a new source.
 */
package com.zenvitec.lib.config.data;

import dagger.internal.Factory;

public final class ConfigMetadataMemorySource_Factory
    implements Factory {
  @Override
  public ConfigMetadataMemorySource get() {
    return newInstance();
  }

  public static ConfigMetadataMemorySource_Factory create() {
    // The factory holds no state, so create() returns one shared instance, built when
    // InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static ConfigMetadataMemorySource newInstance() {
    return new ConfigMetadataMemorySource();
  }

  private static final class InstanceHolder {
    private static final ConfigMetadataMemorySource_Factory INSTANCE =
        new ConfigMetadataMemorySource_Factory();
  }
}
