/*
 * Produces one Retrofit instance configured through RetrofitFactory with the privacy preference
 * store and three interceptors, then turns it into typed HTTP client proxies. Every client
 * provider takes that Retrofit as its only argument and calls create with its interface class. All
 * clients therefore share the same interceptors, privacy store and any other settings
 * RetrofitFactory applies. provideRetrofit has to produce its instance before any client can be
 * built, and it is the only function here carrying the BuzzScreenScope annotation.
 */
package com.zenvitec.buzzscreen.sdk.di

// Lines starting with //LATER wire the promotion client, whose interface the code does not hold (see
// README, "Left out of the build"); drop the prefix when it comes in.

import android.content.Context
import com.zenvitec.buzzcore.data.RetrofitFactory
import com.zenvitec.buzzscreen.sdk.allocation.network.AllocationV1HttpClient
import com.zenvitec.buzzscreen.sdk.content.ContentV1HttpClient
import com.zenvitec.buzzscreen.sdk.device.network.DeviceV1HttpClient
import com.zenvitec.buzzscreen.sdk.externalprofile.network.ExternalProfileHttpClient
import com.zenvitec.buzzscreen.sdk.feed.network.CampaignHttpClient
import com.zenvitec.buzzscreen.sdk.feed.network.CategoryHttpClient
import com.zenvitec.buzzscreen.sdk.feed.network.ChannelHttpClient
import com.zenvitec.buzzscreen.sdk.feed.network.ConfigHttpClient
import com.zenvitec.buzzscreen.sdk.feed.network.ContentConfigHttpClient
import com.zenvitec.buzzscreen.sdk.feed.network.DeviceV3HttpClient
import com.zenvitec.buzzscreen.sdk.lockscreen.network.TrackingHttpClient
import com.zenvitec.buzzscreen.sdk.lockscreen.network.UnlockHttpClient
import com.zenvitec.buzzscreen.sdk.model.conversion.data.ConversionServiceApi
import com.zenvitec.buzzscreen.sdk.network.BuzzScreenHttpClient
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore
import com.zenvitec.buzzscreen.sdk.privacy.data.network.PrivacyHttpClient
//LATER import com.zenvitec.buzzscreen.sdk.promotion.data.repository.datasource.PromotionHttpClient
import com.zenvitec.buzzscreen.sdk.report.network.ReportHttpClient
import com.zenvitec.buzzscreen.sdk.reward.network.RewardHttpClient
import com.zenvitec.buzzscreen.sdk.tracker.network.EventHttpClient
import com.zenvitec.buzzscreen.sdk.userreferral.network.UserReferralHttpClient
import retrofit2.Retrofit

/**
 * Holds no state: each function works only from its arguments, so whether a client or Retrofit
 * instance is reused depends entirely on the caller that invokes these providers.
 */
internal object NetworkModule {
  /**
   * Retrofit builds a proxy that maps the interface's annotated methods to HTTP calls, and create
   * throws IllegalArgumentException if the class given is not an interface; the same pattern holds
   * for every client provider below.
   */
  public fun provideAllocationV1HttpClient(retrofit: Retrofit): AllocationV1HttpClient =
      retrofit.create(AllocationV1HttpClient::class.java)

  public fun provideBuzzScreenHttpClient(retrofit: Retrofit): BuzzScreenHttpClient =
      retrofit.create(BuzzScreenHttpClient::class.java)

  public fun provideCampaignHttpClient(retrofit: Retrofit): CampaignHttpClient =
      retrofit.create(CampaignHttpClient::class.java)

  public fun provideCategoryHttpClient(retrofit: Retrofit): CategoryHttpClient =
      retrofit.create(CategoryHttpClient::class.java)

  public fun provideChannelHttpClient(retrofit: Retrofit): ChannelHttpClient =
      retrofit.create(ChannelHttpClient::class.java)

  public fun provideConfigHttpClient(retrofit: Retrofit): ConfigHttpClient =
      retrofit.create(ConfigHttpClient::class.java)

  public fun provideContentConfigHttpClient(retrofit: Retrofit): ContentConfigHttpClient =
      retrofit.create(ContentConfigHttpClient::class.java)

  public fun provideContentV1HttpClient(retrofit: Retrofit): ContentV1HttpClient =
      retrofit.create(ContentV1HttpClient::class.java)

  public fun provideDeviceV1HttpClient(retrofit: Retrofit): DeviceV1HttpClient =
      retrofit.create(DeviceV1HttpClient::class.java)

  public fun provideDeviceV3HttpClient(retrofit: Retrofit): DeviceV3HttpClient =
      retrofit.create(DeviceV3HttpClient::class.java)

  public fun provideEventHttpClient(retrofit: Retrofit): EventHttpClient =
      retrofit.create(EventHttpClient::class.java)

  public fun provideExternalProfileHttpClient(retrofit: Retrofit): ExternalProfileHttpClient =
      retrofit.create(ExternalProfileHttpClient::class.java)

  public fun providePrivacyHttpClient(retrofit: Retrofit): PrivacyHttpClient =
      retrofit.create(PrivacyHttpClient::class.java)

//LATER   public fun providePromotionHttpClient(retrofit: Retrofit): PromotionHttpClient =
//LATER       retrofit.create(PromotionHttpClient::class.java)

  public fun provideReportHttpClient(retrofit: Retrofit): ReportHttpClient =
      retrofit.create(ReportHttpClient::class.java)

  /**
   * Every client provider in this object consumes the instance returned here, so changing this
   * interceptor list or the privacy store argument changes the behavior of all clients at once;
   * the list is built anew on each call.
   */
  @BuzzScreenScope
  public fun provideRetrofit(context: Context, privacyPreferenceStore: PrivacyPreferenceStore):
      Retrofit = RetrofitFactory.create(
      context,
      true,
      arrayListOf(
      RetrofitFactory.getBuzzscreenHeaderInterceptor(context),
      RetrofitFactory.getRemainMemoryCheckInterceptor(),
      RetrofitFactory.getBrotliInterceptor()),
      privacyPreferenceStore,
    )

  public fun provideRewardHttpClient(retrofit: Retrofit): RewardHttpClient =
      retrofit.create(RewardHttpClient::class.java)

  /**
   * Despite its name, this provider yields a ConversionServiceApi, not a RewardHttpClient; both
   * come from the same Retrofit instance.
   */
  public fun provideRewardServiceApi(retrofit: Retrofit): ConversionServiceApi =
      retrofit.create(ConversionServiceApi::class.java)

  public fun provideTrackingHttpClient(retrofit: Retrofit): TrackingHttpClient =
      retrofit.create(TrackingHttpClient::class.java)

  public fun provideUnlockHttpClient(retrofit: Retrofit): UnlockHttpClient =
      retrofit.create(UnlockHttpClient::class.java)

  /**
   * Providers are ordered alphabetically by function name, provideRetrofit included, and the
   * commented-out promotion provider keeps its place in that order.
   */
  public fun provideUserReferralHttpClient(retrofit: Retrofit): UserReferralHttpClient =
      retrofit.create(UserReferralHttpClient::class.java)
}
