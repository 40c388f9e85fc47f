/*
 * Fills LockCardViewFragment's injected field. injectMembers asks the provider for a
 * CampaignEventBus on each call and writes it into the package-private campaignEventBus field. A
 * static method in this package can only reach that field because it is not private. This runs
 * from the component's inject call that LockCardViewFragment.onAttach makes.
 */
package com.zenvitec.buzzscreen.sdk.cardview;

import com.zenvitec.buzzscreen.sdk.model.eventbus.CampaignEventBus;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LockCardViewFragment_MembersInjector implements MembersInjector<LockCardViewFragment> {
  private final Provider<CampaignEventBus> campaignEventBusProvider;

  public LockCardViewFragment_MembersInjector(Provider<CampaignEventBus> campaignEventBusProvider) {
    this.campaignEventBusProvider = campaignEventBusProvider;
  }

  public static MembersInjector<LockCardViewFragment> create(Provider<CampaignEventBus> campaignEventBusProvider) {
    return new LockCardViewFragment_MembersInjector(campaignEventBusProvider);
  }

  @Override
  public void injectMembers(LockCardViewFragment instance) {
    injectCampaignEventBus(instance, campaignEventBusProvider.get());
  }

  public static void injectCampaignEventBus(LockCardViewFragment instance, CampaignEventBus campaignEventBus) {
    instance.campaignEventBus = campaignEventBus;
  }
}
