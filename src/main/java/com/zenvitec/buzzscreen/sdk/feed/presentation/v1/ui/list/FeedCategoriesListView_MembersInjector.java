/*
 * Dagger members injector for FeedCategoriesListView: it holds a provider of
 * FetchCategoriesUseCase and, in injectMembers, takes one instance and writes it straight into the
 * view's package-visible field. The static injectFetchCategoriesUseCase performs that single write
 * on its own, and create wraps a provider into a new injector.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.list;

import com.zenvitec.buzzscreen.sdk.feed.domain.usecase.FetchCategoriesUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FeedCategoriesListView_MembersInjector implements MembersInjector<FeedCategoriesListView> {
  private final Provider<FetchCategoriesUseCase> fetchCategoriesUseCaseProvider;

  public FeedCategoriesListView_MembersInjector(
      Provider<FetchCategoriesUseCase> fetchCategoriesUseCaseProvider) {
    this.fetchCategoriesUseCaseProvider = fetchCategoriesUseCaseProvider;
  }

  public static MembersInjector<FeedCategoriesListView> create(
      Provider<FetchCategoriesUseCase> fetchCategoriesUseCaseProvider) {
    return new FeedCategoriesListView_MembersInjector(fetchCategoriesUseCaseProvider);
  }

  public static void injectFetchCategoriesUseCase(FeedCategoriesListView instance,
      FetchCategoriesUseCase fetchCategoriesUseCase) {
    instance.fetchCategoriesUseCase = fetchCategoriesUseCase;
  }

  @Override
  public void injectMembers(FeedCategoriesListView instance) {
    // get() is called once per injection, so each view receives whatever instance the provider
    // supplies at that moment.
    injectFetchCategoriesUseCase(instance, fetchCategoriesUseCaseProvider.get());
  }
}
