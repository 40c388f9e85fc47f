/*
 * Supplies InitializeDeviceUseCase objects, each given the DeviceV1Repository resolved from its
 * provider at get time. create wraps a provider in a new factory, and newInstance builds the use
 * case directly from a repository already in hand.
 */
package com.zenvitec.buzzscreen.sdk.device.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InitializeDeviceUseCase_Factory implements Factory {
  private final Provider<DeviceV1Repository> repositoryProvider;

  public InitializeDeviceUseCase_Factory(Provider<DeviceV1Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InitializeDeviceUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static InitializeDeviceUseCase_Factory create(
      Provider<DeviceV1Repository> repositoryProvider) {
    return new InitializeDeviceUseCase_Factory(repositoryProvider);
  }

  public static InitializeDeviceUseCase newInstance(DeviceV1Repository repository) {
    return new InitializeDeviceUseCase(repository);
  }
}
