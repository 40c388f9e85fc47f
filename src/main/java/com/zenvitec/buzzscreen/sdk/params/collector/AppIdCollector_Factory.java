/*
 * Dagger factory for AppIdCollector. get passes the provider's String as the app id and builds a
 * new collector on each call. create and newInstance are the static forms.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppIdCollector_Factory implements Factory<AppIdCollector> {
  private final Provider<String> appIdProvider;

  public AppIdCollector_Factory(Provider<String> appIdProvider) {
    this.appIdProvider = appIdProvider;
  }

  @Override
  public AppIdCollector get() {
    return newInstance(appIdProvider.get());
  }

  public static AppIdCollector_Factory create(Provider<String> appIdProvider) {
    return new AppIdCollector_Factory(appIdProvider);
  }

  public static AppIdCollector newInstance(String appId) {
    return new AppIdCollector(appId);
  }
}
