/*
 * Sets the imageLoader field on an AttendanceV2CampaignView that already exists. Each
 * injectMembers call takes one loader from the provider and hands it to the static setter, which
 * callers may also use with a loader they already hold.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AttendanceV2CampaignView_MembersInjector implements MembersInjector<AttendanceV2CampaignView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public AttendanceV2CampaignView_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<AttendanceV2CampaignView> create(
      Provider<ImageLoader> imageLoaderProvider) {
    return new AttendanceV2CampaignView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(AttendanceV2CampaignView instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(AttendanceV2CampaignView instance, ImageLoader imageLoader) {
    // The field is written straight from this package, so making imageLoader private would break
    // this line, and repeated injection simply overwrites the value.
    instance.imageLoader = imageLoader;
  }
}
