/*
 * Dagger members injector that takes a FetchContentsUseCase from its provider and writes it
 * straight into FeedLandingView's package-private field, which is why it sits in the view's
 * package.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui;

import com.zenvitec.buzzscreen.sdk.feed.domain.usecase.FetchContentsUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FeedLandingView_MembersInjector implements MembersInjector<FeedLandingView> {
  private final Provider<FetchContentsUseCase> fetchContentsUseCaseProvider;

  public FeedLandingView_MembersInjector(Provider<FetchContentsUseCase> fetchContentsUseCaseProvider) {
    this.fetchContentsUseCaseProvider = fetchContentsUseCaseProvider;
  }

  public static MembersInjector<FeedLandingView> create(Provider<FetchContentsUseCase> fetchContentsUseCaseProvider) {
    return new FeedLandingView_MembersInjector(fetchContentsUseCaseProvider);
  }

  @Override
  public void injectMembers(FeedLandingView instance) {
    // Asks the provider on each injection; whether it returns a shared instance depends on the
    // provider's binding.
    injectFetchContentsUseCase(instance, fetchContentsUseCaseProvider.get());
  }

  public static void injectFetchContentsUseCase(FeedLandingView instance,
      FetchContentsUseCase fetchContentsUseCase) {
    instance.fetchContentsUseCase = fetchContentsUseCase;
  }
}
