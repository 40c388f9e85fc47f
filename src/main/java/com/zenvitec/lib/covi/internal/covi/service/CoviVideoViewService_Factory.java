/*
 * Builds CoviVideoViewService objects the same way, from a VastAdRepository provider read anew on
 * each get, then passed to newInstance. Whether this service shares one repository with the ad
 * service depends on the provider passed to create.
 */
package com.zenvitec.lib.covi.internal.covi.service;

import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CoviVideoViewService_Factory implements Factory {
  public final Provider<VastAdRepository> vastAdRepositoryProvider;

  public CoviVideoViewService_Factory(Provider<VastAdRepository> vastAdRepositoryProvider) {
    this.vastAdRepositoryProvider = vastAdRepositoryProvider;
  }

  @Override
  public CoviVideoViewService get() {
    return newInstance(vastAdRepositoryProvider.get());
  }

  public static CoviVideoViewService_Factory create(
      Provider<VastAdRepository> vastAdRepositoryProvider) {
    // No work happens here; the provider is not touched until get.
    return new CoviVideoViewService_Factory(vastAdRepositoryProvider);
  }

  public static CoviVideoViewService newInstance(VastAdRepository vastAdRepository) {
    return new CoviVideoViewService(vastAdRepository);
  }
}
