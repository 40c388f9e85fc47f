/*
 * Supplies CampaignActionServiceImpl to Dagger. get() takes one BuzzBoosterApi from its provider
 * and passes it to newInstance, which builds the service around it.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.service;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CampaignActionServiceImpl_Factory implements Factory<CampaignActionServiceImpl> {
  private final Provider<BuzzBoosterApi> apiProvider;

  public CampaignActionServiceImpl_Factory(Provider<BuzzBoosterApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CampaignActionServiceImpl get() {
    // Every get() builds a new service object, because this factory keeps no instance of its own.
    return newInstance(apiProvider.get());
  }

  public static CampaignActionServiceImpl_Factory create(Provider<BuzzBoosterApi> apiProvider) {
    return new CampaignActionServiceImpl_Factory(apiProvider);
  }

  public static CampaignActionServiceImpl newInstance(BuzzBoosterApi api) {
    return new CampaignActionServiceImpl(api);
  }
}
