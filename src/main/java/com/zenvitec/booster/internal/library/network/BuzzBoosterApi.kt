/*
 * Retrofit declaration of every booster endpoint. Each call returns a Single that emits the
 * decoded DTO, or a Completable that ignores the reply body. Most calls identify the app with the
 * App-Key header and the user with a user_id query parameter.
 */
package com.zenvitec.booster.internal.library.network

import com.zenvitec.booster.internal.feature.banner.infrastructure.dto.BannerResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignPageResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralAuthorizationRequestDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralAuthorizationResponseDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralVerificationRequestDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralVerificationResponseDto
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.BuzzBoosterConfigResponseDto
import com.zenvitec.booster.internal.feature.event.infrastructure.EventBody
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto.GifticonResponseDto
import com.zenvitec.booster.internal.feature.event.infrastructure.EventsBody
import com.zenvitec.booster.internal.feature.inappmessage.infrastructure.InAppMessageItemResponseDto
import com.zenvitec.booster.internal.feature.list.infrastructure.ListEntryPointDto
import com.zenvitec.booster.internal.feature.notification.infrastructure.FCMTokenRequestDto
import com.zenvitec.booster.internal.feature.point.infrastructure.PointRedemptionHistoryResponseDto
import com.zenvitec.booster.internal.feature.point.infrastructure.PointResponseDto
import com.zenvitec.booster.internal.feature.reward.infrastructure.dto.MyRewardsResponseDto
import com.zenvitec.booster.internal.feature.user.infrastructure.UserRequestDto
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The booster server (ServerDomain.BOOSTER_API, ".../booster/"). Paths are relative to that base;
 * the action, referral and config URLs come from the server or the caller and may be relative too.
 */
internal interface BuzzBoosterApi {
    /**
     * The caller passes the full config URL. Retrofit resolves a relative URL against the base and
     * uses an absolute one as is.
     */
    @GET
    fun fetchConfig(
        @Url url: String,
        @Header("App-Key") appKey: String,
    ): Single<BuzzBoosterConfigResponseDto>

    /**
     * Sends the user's data as the body. The Completable completes on a successful status and
     * fails with an HTTP error otherwise.
     */
    @PUT("users/{user_id}")
    fun updateUser(
        @Path("user_id") userId: String,
        @Body body: UserRequestDto,
        @Header("App-Key") appKey: String,
    ): Completable

    /**
     * The campaign id fills the path segment and is URL-encoded by Retrofit, while the user id
     * goes in the query.
     */
    @GET("campaigns/{campaign_id}")
    fun fetchCampaign(
        @Header("App-Key") appKey: String,
        @Path("campaign_id") campaignId: String,
        @Query("user_id") userId: String,
    ): Single<CampaignResponseDto>

    /**
     * Returns the same campaign shape as fetchCampaign, looked up by campaign type instead of id.
     */
    @GET("campaigns/types/{campaign_type}")
    fun fetchCampaignWithType(
        @Header("App-Key") appKey: String,
        @Path("campaign_type") campaignType: String,
        @Query("user_id") userId: String,
    ): Single<CampaignResponseDto>

    /**
     * Posts to an action URL handed over by the caller, with the user id added as a query
     * parameter; the reply describes the next campaign page.
     */
    @POST
    fun sendCampaignAction(
        @Url url: String,
        @Query("user_id") userId: String,
    ): Single<CampaignPageResponseDto>

    /**
     * Referral verification and authorization carry no App-Key header; both post their request DTO
     * to a caller-given URL.
     */
    @POST
    fun verifyReferral(
        @Body body: ReferralVerificationRequestDto,
        @Url url: String,
    ): Single<ReferralVerificationResponseDto>

    @POST
    fun authorizeReferral(
        @Body body: ReferralAuthorizationRequestDto,
        @Url url: String,
    ): Single<ReferralAuthorizationResponseDto>

    /**
     * Entry points, banners and in-app messages share one shape: a list for this app key and user.
     */
    @GET("entry-points")
    fun fetchListEntryPoints(
        @Header("App-Key") appKey: String,
        @Query("user_id") userId: String,
    ): Single<List<ListEntryPointDto>>

    @GET("banners")
    fun fetchBanners(
        @Header("App-Key") appKey: String,
        @Query("user_id") userId: String,
    ): Single<List<BannerResponseDto>>

    @GET("in-app-messages")
    fun fetchInAppMessages(
        @Header("App-Key") appKey: String,
        @Query("user_id") userId: String,
    ): Single<List<InAppMessageItemResponseDto>>

    /**
     * The user's point balance for this app.
     */
    @GET("points")
    fun fetchPoint(
        @Header("App-Key") appKey: String,
        @Query("user_id") userId: String,
    ): Single<PointResponseDto>

    /**
     * One page of redemption history per call; the caller chooses the page number.
     */
    @GET("points/redemption-histories")
    fun fetchPointRedemptionHistories(
        @Header("App-Key") appKey: String,
        @Query("user_id") userId: String,
        @Query("page") page: Int,
    ): Single<List<PointRedemptionHistoryResponseDto>>

    /** Unlike the other calls, the user id comes before the app key. */
    @GET("rewards")
    fun fetchMyRewards(
        @Query("user_id") userId: String,
        @Header("App-Key") appKey: String,
    ): Single<MyRewardsResponseDto>

    /**
     * The Buzz-UUID header marks the device that produced the event.
     */
    @POST("events")
    fun sendEvent(
        @Header("Buzz-UUID") buzzUuid: String,
        @Body body: EventBody,
        @Header("App-Key") appKey: String,
    ): Completable

    /**
     * Batch form of sendEvent: EventsBody carries several events in a single request.
     */
    @POST("events/batch")
    fun sendEvents(
        @Header("Buzz-UUID") buzzUuid: String,
        @Body body: EventsBody,
        @Header("App-Key") appKey: String,
    ): Completable

    @GET("gifticons")
    fun fetchGifticons(
        @Header("App-Key") appKey: String,
        @Query("user_id") userId: String,
    ): Single<List<GifticonResponseDto>>

    /**
     * Publishes the given gifticon for this user and returns the gifticon as the server now has
     * it.
     */
    @POST("gifticons/{gifticon_id}/publish")
    fun publishGifticon(
        @Header("App-Key") appKey: String,
        @Path("gifticon_id") gifticonId: String,
        @Query("user_id") userId: String,
    ): Single<GifticonResponseDto>

    /**
     * Registers a push token. The user and device go in the body, not in the query.
     */
    @POST("fcm-tokens")
    fun sendFCMToken(
        @Body body: FCMTokenRequestDto,
        @Header("App-Key") appKey: String,
    ): Completable
}
