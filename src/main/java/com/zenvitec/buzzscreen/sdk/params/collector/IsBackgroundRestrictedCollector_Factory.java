/*
 * Builds IsBackgroundRestrictedCollector objects for injection from a Context provider. create
 * wraps the provider, and get takes a Context from it on each call and passes it through
 * newInstance to the constructor.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class IsBackgroundRestrictedCollector_Factory implements Factory<IsBackgroundRestrictedCollector> {
  private final Provider<Context> contextProvider;

  public IsBackgroundRestrictedCollector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IsBackgroundRestrictedCollector get() {
    // Each collector therefore gets its own call to the provider.
    return newInstance(contextProvider.get());
  }

  public static IsBackgroundRestrictedCollector_Factory create(Provider<Context> contextProvider) {
    return new IsBackgroundRestrictedCollector_Factory(contextProvider);
  }

  public static IsBackgroundRestrictedCollector newInstance(Context context) {
    return new IsBackgroundRestrictedCollector(context);
  }
}
