/*
 * Builds CampaignViewModelFactory for Dagger from six dependencies: the campaign and config fetch
 * use cases, the action service, a String, and the use cases that update and fetch campaign page
 * state. The constructor stores one provider for each dependency. get() resolves all six and
 * passes them by position to newInstance, which calls the CampaignViewModelFactory constructor,
 * and create() is the static way to wrap the providers.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CampaignViewModelFactory_Factory implements Factory<CampaignViewModelFactory> {
  private final Provider<FetchCampaign> campaignProvider;

  private final Provider<FetchBuzzBoosterConfig> configProvider;

  private final Provider<CampaignActionService> actionServiceProvider;

  /**
   * This provider is typed only as String, and newInstance receives its value as userId, the
   * fourth constructor argument.
   */
  private final Provider<String> stringProvider;

  private final Provider<UpdateCampaignPageState> updateCampaignPageStateProvider;

  private final Provider<FetchCampaignPageState> fetchCampaignPageStateProvider;

  public CampaignViewModelFactory_Factory(Provider<FetchCampaign> campaignProvider,
      Provider<FetchBuzzBoosterConfig> configProvider,
      Provider<CampaignActionService> actionServiceProvider, Provider<String> stringProvider,
      Provider<UpdateCampaignPageState> updateCampaignPageStateProvider,
      Provider<FetchCampaignPageState> fetchCampaignPageStateProvider) {
    this.campaignProvider = campaignProvider;
    this.configProvider = configProvider;
    this.actionServiceProvider = actionServiceProvider;
    this.stringProvider = stringProvider;
    this.updateCampaignPageStateProvider = updateCampaignPageStateProvider;
    this.fetchCampaignPageStateProvider = fetchCampaignPageStateProvider;
  }

  @Override
  public CampaignViewModelFactory get() {
    // Java evaluates these provider calls left to right, so if one throws, the providers after it
    // in this list are never asked, and a fresh factory is built on every get().
    return newInstance(campaignProvider.get(), configProvider.get(), actionServiceProvider.get(), stringProvider.get(), updateCampaignPageStateProvider.get(), fetchCampaignPageStateProvider.get());
  }

  public static CampaignViewModelFactory_Factory create(Provider<FetchCampaign> campaignProvider,
      Provider<FetchBuzzBoosterConfig> configProvider,
      Provider<CampaignActionService> actionServiceProvider, Provider<String> stringProvider,
      Provider<UpdateCampaignPageState> updateCampaignPageStateProvider,
      Provider<FetchCampaignPageState> fetchCampaignPageStateProvider) {
    return new CampaignViewModelFactory_Factory(campaignProvider, configProvider, actionServiceProvider, stringProvider, updateCampaignPageStateProvider, fetchCampaignPageStateProvider);
  }

  /**
   * Arguments are forwarded unchanged and in the same order, so the fourth provider's String
   * becomes userId, and swapping two same-typed values here would go unnoticed by the compiler.
   */
  public static CampaignViewModelFactory newInstance(FetchCampaign campaign,
      FetchBuzzBoosterConfig config, CampaignActionService actionService, String userId,
      UpdateCampaignPageState updateCampaignPageState,
      FetchCampaignPageState fetchCampaignPageState) {
    return new CampaignViewModelFactory(campaign, config, actionService, userId, updateCampaignPageState, fetchCampaignPageState);
  }
}
