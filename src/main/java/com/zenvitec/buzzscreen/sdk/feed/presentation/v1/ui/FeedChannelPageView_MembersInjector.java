/*
 * Holds a Provider of FetchContentsUseCase. Each time injectMembers runs, it takes one instance
 * from the provider and passes it to injectFetchContentsUseCase. That static method can also be
 * called on its own with an instance already at hand.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui;

import com.zenvitec.buzzscreen.sdk.feed.domain.usecase.FetchContentsUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Dagger injector for FeedChannelPageView that sets fetchContentsUseCase, assigned directly, so
 * the field stays package-visible and non-final.
 */
public final class FeedChannelPageView_MembersInjector implements MembersInjector<FeedChannelPageView> {
  private final Provider<FetchContentsUseCase> fetchContentsUseCaseProvider;

  public FeedChannelPageView_MembersInjector(Provider<FetchContentsUseCase> fetchContentsUseCaseProvider) {
    this.fetchContentsUseCaseProvider = fetchContentsUseCaseProvider;
  }

  /**
   * Static factory that only wraps the constructor.
   */
  public static MembersInjector<FeedChannelPageView> create(
      Provider<FetchContentsUseCase> fetchContentsUseCaseProvider) {
    return new FeedChannelPageView_MembersInjector(fetchContentsUseCaseProvider);
  }

  @Override
  public void injectMembers(FeedChannelPageView instance) {
    // The provider decides whether each view gets a new use case or a shared one.
    injectFetchContentsUseCase(instance, fetchContentsUseCaseProvider.get());
  }

  public static void injectFetchContentsUseCase(FeedChannelPageView instance,
      FetchContentsUseCase fetchContentsUseCase) {
    instance.fetchContentsUseCase = fetchContentsUseCase;
  }
}
