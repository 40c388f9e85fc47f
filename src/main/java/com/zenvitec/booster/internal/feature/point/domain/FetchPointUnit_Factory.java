/*
 * Builds FetchPointUnit objects for Dagger. Each get call takes a PointRepository from the held
 * provider and passes it to the constructor through newInstance.
 */
package com.zenvitec.booster.internal.feature.point.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchPointUnit_Factory implements Factory {
  private final Provider<PointRepository> pointRepositoryProvider;

  public FetchPointUnit_Factory(Provider<PointRepository> pointRepositoryProvider) {
    this.pointRepositoryProvider = pointRepositoryProvider;
  }

  @Override
  public FetchPointUnit get() {
    // The repository is requested on every call, so its lifetime is set by the provider's binding,
    // not here.
    return newInstance(pointRepositoryProvider.get());
  }

  public static FetchPointUnit_Factory create(
      Provider<PointRepository> pointRepositoryProvider) {
    return new FetchPointUnit_Factory(pointRepositoryProvider);
  }

  public static FetchPointUnit newInstance(PointRepository pointRepository) {
    return new FetchPointUnit(pointRepository);
  }
}
