/*
 * Dagger factory for FetchContentChannelsUseCase. Each get call pulls a ContentV1Repository from
 * the stored provider and passes it to newInstance, so every call builds a new use case. The
 * static create and newInstance let a generated component build the factory, or the use case,
 * directly.
 */
package com.zenvitec.buzzscreen.sdk.content.domain.usecase;

import com.zenvitec.buzzscreen.sdk.content.domain.ContentV1Repository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchContentChannelsUseCase_Factory implements Factory {
  private final Provider<ContentV1Repository> repositoryProvider;

  public FetchContentChannelsUseCase_Factory(Provider<ContentV1Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchContentChannelsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static FetchContentChannelsUseCase_Factory create(
      Provider<ContentV1Repository> repositoryProvider) {
    return new FetchContentChannelsUseCase_Factory(repositoryProvider);
  }

  public static FetchContentChannelsUseCase newInstance(
      ContentV1Repository repository) {
    return new FetchContentChannelsUseCase(repository);
  }
}
