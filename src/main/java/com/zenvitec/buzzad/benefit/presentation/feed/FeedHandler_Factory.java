/*
 * Builds a FeedHandler in two phases: get first calls the four-argument constructor through
 * newInstance with a feed config, unit manager, app id and privacy policy manager, then assigns
 * nine fields through FeedHandler_MembersInjector's static setters. Four of those fields repeat
 * the constructor's types and are fed by separate member providers. After get returns, those four
 * fields hold the member-provider values. The other five fields have no constructor argument and
 * are filled only from member providers, while create just stores the thirteen providers.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.LocalComputeTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.PreloaderUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FeedHandler_Factory implements Factory<FeedHandler> {
  /**
   * First of the four providers that feed the constructor. memberFeedConfigProvider later supplies
   * a FeedConfig again, this time for the feedConfig field.
   */
  private final Provider<FeedConfig> feedConfigProvider;

  private final Provider<UnitManager> unitManagerProvider;

  /**
   * The String type alone can't tell bindings apart, so this provider and memberAppIdProvider
   * carry whichever String binding the injection setup chose for the app id. get asks each of them
   * separately.
   */
  private final Provider<String> appIdProvider;

  private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  /**
   * Member providers are asked only after construction, and their values are written straight into
   * the handler's fields.
   */
  private final Provider<FeedConfig> memberFeedConfigProvider;

  private final Provider<PrivacyPolicyManager> memberPrivacyPolicyManagerProvider;

  private final Provider<UnitManager> memberUnitManagerProvider;

  private final Provider<String> memberAppIdProvider;

  /**
   * This and the providers below back fields that the four-argument constructor never receives.
   * After get returns, each of those fields holds its provider's value.
   */
  private final Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider;

  private final Provider<LocalComputeTotalRewardUseCase> localComputeTotalRewardUseCaseProvider;

  private final Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider;

  private final Provider<PreloaderUseCase> preloaderUseCaseProvider;

  private final Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory requests no
   * dependency until get runs.
   */
  public FeedHandler_Factory(Provider<FeedConfig> feedConfigProvider,
      Provider<UnitManager> unitManagerProvider, Provider<String> appIdProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<FeedConfig> memberFeedConfigProvider,
      Provider<PrivacyPolicyManager> memberPrivacyPolicyManagerProvider,
      Provider<UnitManager> memberUnitManagerProvider, Provider<String> memberAppIdProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider,
      Provider<LocalComputeTotalRewardUseCase> localComputeTotalRewardUseCaseProvider,
      Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider,
      Provider<PreloaderUseCase> preloaderUseCaseProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    this.feedConfigProvider = feedConfigProvider;
    this.unitManagerProvider = unitManagerProvider;
    this.appIdProvider = appIdProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.memberFeedConfigProvider = memberFeedConfigProvider;
    this.memberPrivacyPolicyManagerProvider = memberPrivacyPolicyManagerProvider;
    this.memberUnitManagerProvider = memberUnitManagerProvider;
    this.memberAppIdProvider = memberAppIdProvider;
    this.feedItemLoaderManagerProvider = feedItemLoaderManagerProvider;
    this.localComputeTotalRewardUseCaseProvider = localComputeTotalRewardUseCaseProvider;
    this.remoteRetrieveTotalRewardUseCaseProvider = remoteRetrieveTotalRewardUseCaseProvider;
    this.preloaderUseCaseProvider = preloaderUseCaseProvider;
    this.isRestrictedByFamiliesPolicyUseCaseProvider = isRestrictedByFamiliesPolicyUseCaseProvider;
  }

  @Override
  public FeedHandler get() {
    // Constructor arguments are requested first, in parameter order. Each get on the factory
    // yields a new FeedHandler because nothing is cached here.
    FeedHandler instance = newInstance(feedConfigProvider.get(), unitManagerProvider.get(), appIdProvider.get(), privacyPolicyManagerProvider.get());
    // Member injection runs only after the constructor returns. Any value the constructor stored
    // in feedConfig, privacyPolicyManager, unitManager or appId is therefore replaced by the
    // member providers' values.
    FeedHandler_MembersInjector.injectFeedConfig(instance, memberFeedConfigProvider.get());
    FeedHandler_MembersInjector.injectPrivacyPolicyManager(instance, memberPrivacyPolicyManagerProvider.get());
    FeedHandler_MembersInjector.injectUnitManager(instance, memberUnitManagerProvider.get());
    FeedHandler_MembersInjector.injectAppId(instance, memberAppIdProvider.get());
    // The remaining five setters fill fields with no constructor counterpart. Skipping one would
    // leave that field as FeedHandler's own initialisation left it.
    FeedHandler_MembersInjector.injectFeedItemLoaderManager(instance, feedItemLoaderManagerProvider.get());
    FeedHandler_MembersInjector.injectLocalComputeTotalRewardUseCase(instance, localComputeTotalRewardUseCaseProvider.get());
    FeedHandler_MembersInjector.injectRemoteRetrieveTotalRewardUseCase(instance, remoteRetrieveTotalRewardUseCaseProvider.get());
    FeedHandler_MembersInjector.injectPreloaderUseCase(instance, preloaderUseCaseProvider.get());
    FeedHandler_MembersInjector.injectIsRestrictedByFamiliesPolicyUseCase(instance, isRestrictedByFamiliesPolicyUseCaseProvider.get());
    // Provider calls run one after another, so an exception from any provider's get aborts the
    // build. The caller then receives no handler at all, not a half-injected one.
    return instance;
  }

  /**
   * Static entry point taking the providers in the same order as the constructor. It adds no
   * checks and calls no provider.
   */
  public static FeedHandler_Factory create(Provider<FeedConfig> feedConfigProvider,
      Provider<UnitManager> unitManagerProvider, Provider<String> appIdProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<FeedConfig> memberFeedConfigProvider,
      Provider<PrivacyPolicyManager> memberPrivacyPolicyManagerProvider,
      Provider<UnitManager> memberUnitManagerProvider, Provider<String> memberAppIdProvider,
      Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider,
      Provider<LocalComputeTotalRewardUseCase> localComputeTotalRewardUseCaseProvider,
      Provider<RemoteRetrieveTotalRewardUseCase> remoteRetrieveTotalRewardUseCaseProvider,
      Provider<PreloaderUseCase> preloaderUseCaseProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    return new FeedHandler_Factory(feedConfigProvider, unitManagerProvider, appIdProvider, privacyPolicyManagerProvider, memberFeedConfigProvider, memberPrivacyPolicyManagerProvider, memberUnitManagerProvider, memberAppIdProvider, feedItemLoaderManagerProvider, localComputeTotalRewardUseCaseProvider, remoteRetrieveTotalRewardUseCaseProvider, preloaderUseCaseProvider, isRestrictedByFamiliesPolicyUseCaseProvider);
  }

  /**
   * Bypasses all providers and member injection. A handler built here has only the constructor's
   * four values, so callers needing the other fields must inject them separately.
   */
  public static FeedHandler newInstance(FeedConfig feedConfig, UnitManager unitManager,
      String appId, PrivacyPolicyManager privacyPolicyManager) {
    return new FeedHandler(feedConfig, unitManager, appId, privacyPolicyManager);
  }
}
