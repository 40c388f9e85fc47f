/*
 * Builds CarrierCollector instances for dependency injection. get asks the Context provider for a
 * context and hands it to newInstance, so every get makes a new collector.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CarrierCollector_Factory implements Factory<CarrierCollector> {
  private final Provider<Context> contextProvider;

  public CarrierCollector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CarrierCollector get() {
    // The provider is asked again on each call, not once when the factory is constructed.
    return newInstance(contextProvider.get());
  }

  public static CarrierCollector_Factory create(Provider<Context> contextProvider) {
    return new CarrierCollector_Factory(contextProvider);
  }

  public static CarrierCollector newInstance(Context context) {
    return new CarrierCollector(context);
  }
}
