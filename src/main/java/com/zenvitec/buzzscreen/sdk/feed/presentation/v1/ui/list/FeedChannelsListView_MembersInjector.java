/*
 * Dagger members injector for FeedChannelsListView: it holds a provider of FetchChannelsUseCase
 * and, in injectMembers, takes one instance and writes it straight into the view's package-visible
 * field. The static injectFetchChannelsUseCase performs that single write on its own, and create
 * wraps a provider into a new injector.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.list;

import com.zenvitec.buzzscreen.sdk.feed.domain.usecase.FetchChannelsUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FeedChannelsListView_MembersInjector implements MembersInjector<FeedChannelsListView> {
  private final Provider<FetchChannelsUseCase> fetchChannelsUseCaseProvider;

  public FeedChannelsListView_MembersInjector(
      Provider<FetchChannelsUseCase> fetchChannelsUseCaseProvider) {
    this.fetchChannelsUseCaseProvider = fetchChannelsUseCaseProvider;
  }

  public static MembersInjector<FeedChannelsListView> create(
      Provider<FetchChannelsUseCase> fetchChannelsUseCaseProvider) {
    return new FeedChannelsListView_MembersInjector(fetchChannelsUseCaseProvider);
  }

  public static void injectFetchChannelsUseCase(FeedChannelsListView instance,
      FetchChannelsUseCase fetchChannelsUseCase) {
    instance.fetchChannelsUseCase = fetchChannelsUseCase;
  }

  @Override
  public void injectMembers(FeedChannelsListView instance) {
    // get() is called once per injection, so each view receives whatever instance the provider
    // supplies at that moment.
    injectFetchChannelsUseCase(instance, fetchChannelsUseCaseProvider.get());
  }
}
