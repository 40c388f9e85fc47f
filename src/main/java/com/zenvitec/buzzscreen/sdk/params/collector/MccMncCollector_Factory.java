/*
 * Builds MccMncCollector objects for Dagger from a Context provider. create() wraps the provider
 * in a new factory, and each get() pulls a Context and passes it to newInstance().
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MccMncCollector_Factory implements Factory<MccMncCollector> {
  private final Provider<Context> contextProvider;

  public MccMncCollector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MccMncCollector get() {
    // The provider is queried on every call, so each collector receives whatever Context the
    // provider returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static MccMncCollector_Factory create(Provider<Context> contextProvider) {
    return new MccMncCollector_Factory(contextProvider);
  }

  public static MccMncCollector newInstance(Context context) {
    return new MccMncCollector(context);
  }
}
