/*
 * Builds NetworkTypeCollector objects for Dagger. The factory holds a Context provider given at
 * construction or through create(), and every get() fetches a Context from it and hands it to
 * newInstance().
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NetworkTypeCollector_Factory implements Factory<NetworkTypeCollector> {
  private final Provider<Context> contextProvider;

  public NetworkTypeCollector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkTypeCollector get() {
    // A new collector is built per call, so callers wanting a single shared instance must get that
    // scoping from the Dagger component.
    return newInstance(contextProvider.get());
  }

  public static NetworkTypeCollector_Factory create(Provider<Context> contextProvider) {
    return new NetworkTypeCollector_Factory(contextProvider);
  }

  public static NetworkTypeCollector newInstance(Context context) {
    return new NetworkTypeCollector(context);
  }
}
