/*
 * Dagger factory that makes a new AppVersionNameCollector on each get, passing the Context from
 * its provider. create and newInstance are the static forms.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppVersionNameCollector_Factory implements Factory<AppVersionNameCollector> {
  private final Provider<Context> contextProvider;

  public AppVersionNameCollector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppVersionNameCollector get() {
    return newInstance(contextProvider.get());
  }

  public static AppVersionNameCollector_Factory create(Provider<Context> contextProvider) {
    return new AppVersionNameCollector_Factory(contextProvider);
  }

  public static AppVersionNameCollector newInstance(Context context) {
    return new AppVersionNameCollector(context);
  }
}
