/*
 * Builds PageNavigator objects for Dagger. It hands each one a FetchBuzzBoosterConfig use case
 * taken from the held provider on each get call, through newInstance.
 */
package com.zenvitec.booster.internal.feature.page.presentation;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PageNavigator_Factory implements Factory {
  private final Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider;

  public PageNavigator_Factory(Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider) {
    this.fetchBuzzBoosterConfigProvider = fetchBuzzBoosterConfigProvider;
  }

  @Override
  public PageNavigator get() {
    // The use case is fetched per call, so any sharing between navigators comes from the
    // provider's scoping, not from this class.
    return newInstance(fetchBuzzBoosterConfigProvider.get());
  }

  public static PageNavigator_Factory create(
      Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider) {
    return new PageNavigator_Factory(fetchBuzzBoosterConfigProvider);
  }

  public static PageNavigator newInstance(FetchBuzzBoosterConfig fetchBuzzBoosterConfig) {
    return new PageNavigator(fetchBuzzBoosterConfig);
  }
}
