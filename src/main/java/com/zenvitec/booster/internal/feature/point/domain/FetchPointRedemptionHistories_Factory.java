/*
 * Builds FetchPointRedemptionHistories objects for Dagger. Each get call takes a PointRepository
 * from the held provider and passes it through newInstance to the constructor.
 */
package com.zenvitec.booster.internal.feature.point.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchPointRedemptionHistories_Factory implements Factory {
  private final Provider<PointRepository> pointRepositoryProvider;

  public FetchPointRedemptionHistories_Factory(Provider<PointRepository> pointRepositoryProvider) {
    this.pointRepositoryProvider = pointRepositoryProvider;
  }

  @Override
  public FetchPointRedemptionHistories get() {
    return newInstance(pointRepositoryProvider.get());
  }

  public static FetchPointRedemptionHistories_Factory create(
      Provider<PointRepository> pointRepositoryProvider) {
    return new FetchPointRedemptionHistories_Factory(pointRepositoryProvider);
  }

  /**
   * Lets callers construct the use case directly from a PointRepository when no provider is
   * involved.
   */
  public static FetchPointRedemptionHistories newInstance(PointRepository pointRepository) {
    return new FetchPointRedemptionHistories(pointRepository);
  }
}
