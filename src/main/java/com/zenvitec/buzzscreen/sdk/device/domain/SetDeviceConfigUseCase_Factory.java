/*
 * Supplies SetDeviceConfigUseCase objects backed by a DeviceV3Repository, unlike the
 * device-initialization use case, which depends on the V1 repository. Every get resolves the
 * provider once and passes the result to newInstance.
 */
package com.zenvitec.buzzscreen.sdk.device.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SetDeviceConfigUseCase_Factory implements Factory {
  private final Provider<DeviceV3Repository> repositoryProvider;

  public SetDeviceConfigUseCase_Factory(Provider<DeviceV3Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetDeviceConfigUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SetDeviceConfigUseCase_Factory create(
      Provider<DeviceV3Repository> repositoryProvider) {
    return new SetDeviceConfigUseCase_Factory(repositoryProvider);
  }

  public static SetDeviceConfigUseCase newInstance(DeviceV3Repository repository) {
    return new SetDeviceConfigUseCase(repository);
  }
}
