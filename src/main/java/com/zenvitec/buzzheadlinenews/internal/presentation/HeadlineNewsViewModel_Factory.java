/*
 * Dagger factory for HeadlineNewsViewModel that holds one provider per constructor argument and
 * resolves all four on each get() call. It then hands them to the static newInstance, which calls
 * the constructor directly. create() and the public constructor are two ways to wire the same
 * factory, and newInstance builds the view model from values that are already resolved, with no
 * providers involved.
 */
package com.zenvitec.buzzheadlinenews.internal.presentation;

import com.zenvitec.buzzheadlinenews.internal.domain.GetHeadlineNewsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a HeadlineNewsViewModel from a use case provider and three CoroutineDispatcher helper providers.
 */
public final class HeadlineNewsViewModel_Factory implements Factory<HeadlineNewsViewModel> {
  private final Provider<GetHeadlineNewsUseCase> useCaseProvider;

  private final Provider<CoroutineDispatcher> headliner1HelperProvider;

  private final Provider<CoroutineDispatcher> headliner2HelperProvider;

  private final Provider<CoroutineDispatcher> headliner3HelperProvider;

  public HeadlineNewsViewModel_Factory(Provider<GetHeadlineNewsUseCase> useCaseProvider,
      Provider<CoroutineDispatcher> headliner1HelperProvider,
      Provider<CoroutineDispatcher> headliner2HelperProvider,
      Provider<CoroutineDispatcher> headliner3HelperProvider) {
    this.useCaseProvider = useCaseProvider;
    this.headliner1HelperProvider = headliner1HelperProvider;
    this.headliner2HelperProvider = headliner2HelperProvider;
    this.headliner3HelperProvider = headliner3HelperProvider;
  }

  @Override
  public HeadlineNewsViewModel get() {
    // The providers are queried in constructor argument order, and the three dispatchers are
    // passed by position, so swapping two helper providers silently swaps which dispatcher the
    // view model gets in each slot.
    return newInstance(useCaseProvider.get(), headliner1HelperProvider.get(), headliner2HelperProvider.get(), headliner3HelperProvider.get());
  }

  public static HeadlineNewsViewModel_Factory create(Provider<GetHeadlineNewsUseCase> useCaseProvider,
      Provider<CoroutineDispatcher> headliner1HelperProvider,
      Provider<CoroutineDispatcher> headliner2HelperProvider, Provider<CoroutineDispatcher> headliner3HelperProvider) {
    return new HeadlineNewsViewModel_Factory(useCaseProvider, headliner1HelperProvider, headliner2HelperProvider, headliner3HelperProvider);
  }

  public static HeadlineNewsViewModel newInstance(GetHeadlineNewsUseCase useCase,
      CoroutineDispatcher headliner1Helper, CoroutineDispatcher headliner2Helper,
      CoroutineDispatcher headliner3Helper) {
    return new HeadlineNewsViewModel(useCase, headliner1Helper, headliner2Helper, headliner3Helper);
  }
}
