/*
 * Two calls against urls the ad supplies, where @Url replaces the base url. Gson maps the click
 * url's JSON to VideoRewardInfoResponse; the postback sends form fields and returns the raw
 * Response so the caller can check its status.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * A video ad's click url answers the reward the video gives and where to report that it was
 * watched; the postback url takes that report.
 */
interface VideoEventServiceApi {
    @GET
    fun fetchVideo(@Url clickUrl: String): Single<VideoRewardInfoResponse>

    @FormUrlEncoded
    @POST
    fun sendPostback(@Url postbackUrl: String, @FieldMap params: Map<String, String>): Single<Response<Void>>

    /**
     * If reward or minimum_watch_seconds is missing from the JSON, the Int stays 0; missing
     * strings stay null.
     */
    data class VideoRewardInfoResponse(
        @SerializedName("session_id") val sessionId: String?,
        @SerializedName("reward") val reward: Int,
        @SerializedName("reward_postback_url") val rewardPostbackUrl: String?,
        @SerializedName("minimum_watch_seconds") val minimumWatchSeconds: Int,
    )
}
