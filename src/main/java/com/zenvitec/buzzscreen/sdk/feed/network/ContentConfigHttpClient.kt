/*
 * Retrofit declaration for the feed's content settings, read with query parameters built by the
 * caller.
 */
package com.zenvitec.buzzscreen.sdk.feed.network

import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentConfigResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The unit's feed settings: which landing types and clean modes its content may use.
 */
internal interface ContentConfigHttpClient {
    /**
     * The raw Response lets the caller check the status before touching the body.
     */
    @GET("content/configs")
    fun fetchContentConfig(@QueryMap params: Map<String, String>): Single<Response<ContentConfigResponse>>
}
