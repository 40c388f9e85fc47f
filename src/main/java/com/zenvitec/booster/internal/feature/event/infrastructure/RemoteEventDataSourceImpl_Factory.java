/*
 * Builds RemoteEventDataSourceImpl objects from an API client, a base URL and an app ID, each
 * taken from its own provider on every get call. No result is cached, so each call returns a new
 * data source built from the providers' current values.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteEventDataSourceImpl_Factory implements Factory<RemoteEventDataSourceImpl> {
  private final Provider<BuzzBoosterApi> apiProvider;

  // baseUrlProvider and appIdProvider are both Provider<String>, so swapping them still compiles.
  // The constructor and newInstance take the base URL second and the app ID third.
  private final Provider<String> baseUrlProvider;

  private final Provider<String> appIdProvider;

  public RemoteEventDataSourceImpl_Factory(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> baseUrlProvider, Provider<String> appIdProvider) {
    this.apiProvider = apiProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public RemoteEventDataSourceImpl get() {
    // The argument order here must match newInstance, which passes baseUrl and then appId straight
    // to the constructor in the same order.
    return newInstance(apiProvider.get(), baseUrlProvider.get(), appIdProvider.get());
  }

  public static RemoteEventDataSourceImpl_Factory create(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> baseUrlProvider, Provider<String> appIdProvider) {
    return new RemoteEventDataSourceImpl_Factory(apiProvider, baseUrlProvider, appIdProvider);
  }

  public static RemoteEventDataSourceImpl newInstance(BuzzBoosterApi api, String baseUrl,
      String appId) {
    return new RemoteEventDataSourceImpl(api, baseUrl, appId);
  }
}
