/*
 * Retrofit declarations for a channel's article page and for the feed's ads. Both take query maps
 * built by the caller.
 */
package com.zenvitec.buzzscreen.sdk.feed.network

import com.zenvitec.buzzscreen.sdk.feed.data.model.AdsResponse
import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentsResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The feed's campaigns: the articles of a channel, and the ads placed between them (v3).
 */
internal interface CampaignHttpClient {
    /**
     * Returning Response keeps HTTP error statuses as values, so the caller must check
     * isSuccessful itself.
     */
    @GET("content/channels/{channel_id}/contents")
    fun fetchContents(
        @Path("channel_id") channelId: String,
        @QueryMap params: Map<String, String>,
    ): Single<Response<ContentsResponse>>

    @GET("v3/feed/ads")
    fun fetchAds(@QueryMap params: Map<String, String>): Single<Response<AdsResponse>>
}
