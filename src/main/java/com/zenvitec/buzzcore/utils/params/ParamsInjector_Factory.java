/*
 * Dagger factory that creates a new ParamsInjector on each get(), handing it the collector set
 * from the provider so every collector in the set is registered by key. newInstance takes the set
 * directly.
 */
package com.zenvitec.buzzcore.utils.params;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ParamsInjector_Factory implements Factory {
  private final Provider<Set<Collector>> collectorsProvider;

  public ParamsInjector_Factory(Provider<Set<Collector>> collectorsProvider) {
    this.collectorsProvider = collectorsProvider;
  }

  @Override
  public ParamsInjector get() {
    return newInstance(collectorsProvider.get());
  }

  public static ParamsInjector_Factory create(Provider<Set<Collector>> collectorsProvider) {
    return new ParamsInjector_Factory(collectorsProvider);
  }

  public static ParamsInjector newInstance(Set<Collector> collectors) {
    return new ParamsInjector(collectors);
  }
}
