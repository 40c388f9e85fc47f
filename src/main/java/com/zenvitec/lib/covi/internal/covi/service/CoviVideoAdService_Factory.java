/*
 * Builds CoviVideoAdService objects on top of a VastAdRepository. get reads the repository
 * provider on every call and hands the result to newInstance, so each get yields a new service.
 * newInstance can also be called directly with a repository already in hand.
 */
package com.zenvitec.lib.covi.internal.covi.service;

import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CoviVideoAdService_Factory implements Factory {
  public final Provider<VastAdRepository> vastAdRepositoryProvider;

  public CoviVideoAdService_Factory(Provider<VastAdRepository> vastAdRepositoryProvider) {
    this.vastAdRepositoryProvider = vastAdRepositoryProvider;
  }

  @Override
  public CoviVideoAdService get() {
    return newInstance(vastAdRepositoryProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get is called.
   */
  public static CoviVideoAdService_Factory create(
      Provider<VastAdRepository> vastAdRepositoryProvider) {
    return new CoviVideoAdService_Factory(vastAdRepositoryProvider);
  }

  public static CoviVideoAdService newInstance(VastAdRepository vastAdRepository) {
    return new CoviVideoAdService(vastAdRepository);
  }
}
