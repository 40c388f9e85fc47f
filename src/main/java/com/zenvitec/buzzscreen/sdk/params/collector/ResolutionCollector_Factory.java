/*
 * Builds ResolutionCollector objects for Dagger from a Context provider. create() makes a new
 * factory around the provider, and each get() obtains a Context and passes it through
 * newInstance() to the collector constructor.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ResolutionCollector_Factory implements Factory<ResolutionCollector> {
  private final Provider<Context> contextProvider;

  public ResolutionCollector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResolutionCollector get() {
    // Each call constructs a separate collector, and the factory keeps no reference to the ones it
    // returns.
    return newInstance(contextProvider.get());
  }

  public static ResolutionCollector_Factory create(Provider<Context> contextProvider) {
    return new ResolutionCollector_Factory(contextProvider);
  }

  public static ResolutionCollector newInstance(Context context) {
    return new ResolutionCollector(context);
  }
}
