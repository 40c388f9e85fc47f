/*
 * Fetches content channels by ids with a GET query; the Response wrapper lets callers check the
 * HTTP status instead of receiving an error.
 */
package com.zenvitec.buzzscreen.sdk.content

import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.content.data.model.ContentChannelsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface ContentV1HttpClient {
    @GET("content/channels")
    fun fetchChannels(
        @Query("ids") ids: String,
    ): Single<Response<ContentChannelsResponse>>
}
