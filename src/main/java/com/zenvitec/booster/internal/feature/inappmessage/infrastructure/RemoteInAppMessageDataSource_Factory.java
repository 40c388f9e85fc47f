/*
 * Creates RemoteInAppMessageDataSource instances from the BuzzBoosterApi client and an unqualified
 * String. get() resolves both providers, API first, and passes them to the constructor in that
 * order.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoteInAppMessageDataSource_Factory implements Factory<RemoteInAppMessageDataSource> {
  private final Provider<BuzzBoosterApi> buzzBoosterApiProvider;

  /**
   * String bound without a qualifier; it arrives as the constructor's second argument, after the
   * API client.
   */
  private final Provider<String> stringProvider;

  public RemoteInAppMessageDataSource_Factory(Provider<BuzzBoosterApi> buzzBoosterApiProvider,
      Provider<String> stringProvider) {
    this.buzzBoosterApiProvider = buzzBoosterApiProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public RemoteInAppMessageDataSource get() {
    return newInstance(buzzBoosterApiProvider.get(), stringProvider.get());
  }

  public static RemoteInAppMessageDataSource_Factory create(
      Provider<BuzzBoosterApi> buzzBoosterApiProvider, Provider<String> stringProvider) {
    return new RemoteInAppMessageDataSource_Factory(buzzBoosterApiProvider, stringProvider);
  }

  public static RemoteInAppMessageDataSource newInstance(BuzzBoosterApi buzzBoosterApi,
      String string) {
    return new RemoteInAppMessageDataSource(buzzBoosterApi, string);
  }
}
