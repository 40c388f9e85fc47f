/*
 * Supplies ManufacturerCollector objects to Dagger. create() always hands back one shared factory,
 * and each get() delegates to newInstance(), which builds a collector that needs no dependencies.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import dagger.internal.Factory;

public final class ManufacturerCollector_Factory implements Factory<ManufacturerCollector> {
  public static ManufacturerCollector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ManufacturerCollector newInstance() {
    return new ManufacturerCollector();
  }

  @Override
  public ManufacturerCollector get() {
    // Nothing is cached, so two get() calls yield two distinct collectors.
    return newInstance();
  }

  // Lazily creates the shared factory instance.
  private abstract static class InstanceHolder {
    private static final ManufacturerCollector_Factory INSTANCE = new ManufacturerCollector_Factory();
  }
}
