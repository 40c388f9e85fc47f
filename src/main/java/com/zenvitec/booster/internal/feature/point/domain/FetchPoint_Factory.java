/*
 * Builds FetchPoint objects for Dagger from two providers: a FetchBuzzBoosterConfig use case and a
 * PointRepository. get resolves both on each call, config use case first, and forwards them to
 * newInstance, which calls the constructor with the same order.
 */
package com.zenvitec.booster.internal.feature.point.domain;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchPoint_Factory implements Factory {
  /**
   * Despite the name, this holds a provider of the FetchBuzzBoosterConfig use case, not of a
   * config value.
   */
  private final Provider<FetchBuzzBoosterConfig> configProvider;

  private final Provider<PointRepository> pointRepositoryProvider;

  public FetchPoint_Factory(Provider<FetchBuzzBoosterConfig> configProvider,
      Provider<PointRepository> pointRepositoryProvider) {
    this.configProvider = configProvider;
    this.pointRepositoryProvider = pointRepositoryProvider;
  }

  @Override
  public FetchPoint get() {
    return newInstance(configProvider.get(), pointRepositoryProvider.get());
  }

  public static FetchPoint_Factory create(Provider<FetchBuzzBoosterConfig> configProvider,
      Provider<PointRepository> pointRepositoryProvider) {
    return new FetchPoint_Factory(configProvider, pointRepositoryProvider);
  }

  public static FetchPoint newInstance(FetchBuzzBoosterConfig config,
      PointRepository pointRepository) {
    // The order must match the constructor, with the config use case before the repository;
    // swapping the arguments here would not compile, since the types differ.
    return new FetchPoint(config, pointRepository);
  }
}
