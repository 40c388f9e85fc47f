/*
 * Supplies PointViewModelFactory objects. On each get() it resolves the FetchPoint use case and a
 * user id string from the two stored providers and passes them to newInstance, the single
 * constructor call site.
 */
package com.zenvitec.booster.internal.feature.point.presentation;

import com.zenvitec.booster.internal.feature.point.domain.FetchPoint;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PointViewModelFactory_Factory implements Factory {
  private final Provider<FetchPoint> pointProvider;

  private final Provider<String> userIdProvider;

  public PointViewModelFactory_Factory(Provider<FetchPoint> pointProvider,
      Provider<String> userIdProvider) {
    this.pointProvider = pointProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public PointViewModelFactory get() {
    // Nothing is kept between calls, so repeated get() calls read both providers again.
    return newInstance(pointProvider.get(), userIdProvider.get());
  }

  public static PointViewModelFactory_Factory create(Provider<FetchPoint> pointProvider,
      Provider<String> userIdProvider) {
    return new PointViewModelFactory_Factory(pointProvider, userIdProvider);
  }

  public static PointViewModelFactory newInstance(FetchPoint point, String userId) {
    return new PointViewModelFactory(point, userId);
  }
}
