/*
 * Provides IsInBatteryOptimizationsCollector objects for injection. The factory keeps a Context
 * provider and create wraps one; get takes a Context from it and builds a new collector through
 * newInstance.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class IsInBatteryOptimizationsCollector_Factory implements Factory<IsInBatteryOptimizationsCollector> {
  private final Provider<Context> contextProvider;

  public IsInBatteryOptimizationsCollector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IsInBatteryOptimizationsCollector get() {
    // The Context is requested from the provider afresh on each get.
    return newInstance(contextProvider.get());
  }

  public static IsInBatteryOptimizationsCollector_Factory create(Provider<Context> contextProvider) {
    return new IsInBatteryOptimizationsCollector_Factory(contextProvider);
  }

  public static IsInBatteryOptimizationsCollector newInstance(Context context) {
    return new IsInBatteryOptimizationsCollector(context);
  }
}
