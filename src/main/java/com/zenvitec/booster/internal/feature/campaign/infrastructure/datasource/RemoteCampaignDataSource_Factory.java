/*
 * Builds RemoteCampaignDataSource objects for Dagger. On every get() it pulls the network API and
 * a String from their providers and hands them to the constructor through newInstance.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoteCampaignDataSource_Factory implements Factory<RemoteCampaignDataSource> {
  private final Provider<BuzzBoosterApi> apiProvider;

  private final Provider<String> stringProvider;

  public RemoteCampaignDataSource_Factory(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> stringProvider) {
    this.apiProvider = apiProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public RemoteCampaignDataSource get() {
    return newInstance(apiProvider.get(), stringProvider.get());
  }

  public static RemoteCampaignDataSource_Factory create(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> stringProvider) {
    return new RemoteCampaignDataSource_Factory(apiProvider, stringProvider);
  }

  /**
   * The String is passed on as hostAppKey, the constructor's second parameter, so the argument
   * order here must match the constructor's.
   */
  public static RemoteCampaignDataSource newInstance(BuzzBoosterApi api, String hostAppKey) {
    return new RemoteCampaignDataSource(api, hostAppKey);
  }
}
