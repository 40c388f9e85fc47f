/*
 * Builds PackageCollector objects for Dagger from a Context provider. create() returns a new
 * factory around that provider, and get() resolves a Context on each call before passing it to
 * newInstance().
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PackageCollector_Factory implements Factory<PackageCollector> {
  private final Provider<Context> contextProvider;

  public PackageCollector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageCollector get() {
    // Fetching the Context here rather than in the constructor delays resolving it until a
    // collector is actually requested.
    return newInstance(contextProvider.get());
  }

  public static PackageCollector_Factory create(Provider<Context> contextProvider) {
    return new PackageCollector_Factory(contextProvider);
  }

  public static PackageCollector newInstance(Context context) {
    return new PackageCollector(context);
  }
}
