/*
 * Fills the imageLoader field of a CampaignResultView after construction. Each injectMembers call
 * gets a loader from the provider and passes it to the static injectImageLoader, which performs
 * the assignment.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CampaignResultView_MembersInjector implements MembersInjector<CampaignResultView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public CampaignResultView_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<CampaignResultView> create(
      Provider<ImageLoader> imageLoaderProvider) {
    return new CampaignResultView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(CampaignResultView instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(CampaignResultView instance, ImageLoader imageLoader) {
    // The field is assigned directly from this package, so it must stay non-private, and a later
    // call overwrites any earlier loader.
    instance.imageLoader = imageLoader;
  }
}
