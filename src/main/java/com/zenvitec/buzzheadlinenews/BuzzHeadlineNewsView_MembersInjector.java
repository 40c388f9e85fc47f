/*
 * Sets the view model field of a BuzzHeadlineNewsView from a provider. Each injectMembers call
 * asks the provider again, so whether views share one view model depends on that provider.
 */
package com.zenvitec.buzzheadlinenews;

import com.zenvitec.buzzheadlinenews.internal.presentation.HeadlineNewsViewModel;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BuzzHeadlineNewsView_MembersInjector implements MembersInjector {
  private final Provider<HeadlineNewsViewModel> viewModelProvider;

  public BuzzHeadlineNewsView_MembersInjector(
      Provider<HeadlineNewsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector create(
      Provider<HeadlineNewsViewModel> viewModelProvider) {
    return new BuzzHeadlineNewsView_MembersInjector(viewModelProvider);
  }

  public void injectMembers(Object instance) {
    // The cast lets this be used through the untyped interface; passing any other object type
    // fails with ClassCastException.
    injectMembers((BuzzHeadlineNewsView) instance);
  }

  public void injectMembers(BuzzHeadlineNewsView instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(BuzzHeadlineNewsView instance, HeadlineNewsViewModel viewModel)
       {
    // Writes the field directly, so the field has to stay non-private and visible from this
    // package.
    instance.viewModel = viewModel;
  }
}
