/*
 * Retrofit declaration for fetching the channels of one category.
 */
package com.zenvitec.buzzscreen.sdk.feed.network

import com.zenvitec.buzzscreen.sdk.feed.data.model.ChannelsResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The content channels (publishers) of one category.
 */
internal interface ChannelHttpClient {
    /**
     * The category id fills the path segment as a string, as ChannelDataSourceRetrofit passes it.
     * The query map carries all other parameters.
     */
    @GET("content/categories/{category_id}/channels")
    fun fetchChannels(
        @Path("category_id") categoryId: String,
        @QueryMap params: Map<String, String>,
    ): Single<Response<ChannelsResponse>>
}
