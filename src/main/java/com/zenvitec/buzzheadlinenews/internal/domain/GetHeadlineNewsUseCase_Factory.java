/*
 * Dagger factory for GetHeadlineNewsUseCase: get() asks the stored provider for a
 * HeadlineNewsRepository on every call and passes it to newInstance, so each call builds a new use
 * case.
 */
package com.zenvitec.buzzheadlinenews.internal.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetHeadlineNewsUseCase_Factory implements Factory<GetHeadlineNewsUseCase> {
  private final Provider<HeadlineNewsRepository> repositoryProvider;

  public GetHeadlineNewsUseCase_Factory(Provider<HeadlineNewsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetHeadlineNewsUseCase get() {
    // The repository is resolved here, when get() runs, not when the factory is created.
    return newInstance(repositoryProvider.get());
  }

  public static GetHeadlineNewsUseCase_Factory create(
      Provider<HeadlineNewsRepository> repositoryProvider) {
    return new GetHeadlineNewsUseCase_Factory(repositoryProvider);
  }

  public static GetHeadlineNewsUseCase newInstance(HeadlineNewsRepository repository) {
    return new GetHeadlineNewsUseCase(repository);
  }
}
