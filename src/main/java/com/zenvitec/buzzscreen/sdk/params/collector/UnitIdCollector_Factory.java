/*
 * Builds UnitIdCollector objects for Dagger from a provider of plain String values. create() wraps
 * the provider in a new factory, and each get() reads the current string and passes it to
 * newInstance().
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UnitIdCollector_Factory implements Factory<UnitIdCollector> {
  private final Provider<String> unitIdProvider;

  public UnitIdCollector_Factory(Provider<String> unitIdProvider) {
    this.unitIdProvider = unitIdProvider;
  }

  @Override
  public UnitIdCollector get() {
    // The string is read on each call, so a collector holds the unit id the provider returns when
    // that collector is built.
    return newInstance(unitIdProvider.get());
  }

  public static UnitIdCollector_Factory create(Provider<String> unitIdProvider) {
    return new UnitIdCollector_Factory(unitIdProvider);
  }

  public static UnitIdCollector newInstance(String unitId) {
    return new UnitIdCollector(unitId);
  }
}
