/*
 * Produces PointRedemptionHistoryViewModelFactory objects from four dependencies: the point-unit
 * use case, the redemption-history use case, the brand color theme use case and a user id string.
 * The providers are captured at construction. Each get() resolves all four in that order, then
 * newInstance makes the single constructor call.
 */
package com.zenvitec.booster.internal.feature.point.presentation;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PointRedemptionHistoryViewModelFactory_Factory implements Factory {
  private final Provider<FetchPointUnit> unitProvider;

  private final Provider<FetchPointRedemptionHistories> historiesProvider;

  private final Provider<FetchBrandColorTheme> themeProvider;

  private final Provider<String> userIdProvider;

  public PointRedemptionHistoryViewModelFactory_Factory(Provider<FetchPointUnit> unitProvider,
      Provider<FetchPointRedemptionHistories> historiesProvider,
      Provider<FetchBrandColorTheme> themeProvider, Provider<String> userIdProvider) {
    this.unitProvider = unitProvider;
    this.historiesProvider = historiesProvider;
    this.themeProvider = themeProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public PointRedemptionHistoryViewModelFactory get() {
    // No result is cached here, so every get() asks all four providers again. Whether the returned
    // parts are shared or new depends on how those providers are bound.
    return newInstance(unitProvider.get(), historiesProvider.get(), themeProvider.get(), userIdProvider.get());
  }

  public static PointRedemptionHistoryViewModelFactory_Factory create(
      Provider<FetchPointUnit> unitProvider, Provider<FetchPointRedemptionHistories> historiesProvider,
      Provider<FetchBrandColorTheme> themeProvider, Provider<String> userIdProvider) {
    return new PointRedemptionHistoryViewModelFactory_Factory(unitProvider, historiesProvider, themeProvider, userIdProvider);
  }

  /**
   * Parameter order mirrors the constructor: unit, histories, theme, then userId. A change to the
   * constructor signature must be matched here and in get().
   */
  public static PointRedemptionHistoryViewModelFactory newInstance(FetchPointUnit unit,
      FetchPointRedemptionHistories histories, FetchBrandColorTheme theme, String userId) {
    return new PointRedemptionHistoryViewModelFactory(unit, histories, theme, userId);
  }
}
