/*
 * Retrofit declaration for the category list, fetched with query parameters built by the caller.
 */
package com.zenvitec.buzzscreen.sdk.feed.network

import com.zenvitec.buzzscreen.sdk.feed.data.model.CategoriesResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The feed's content categories (news, sports, ...), in the order the server lists them.
 */
internal interface CategoryHttpClient {
    /**
     * Wrapped in Response, so non-2xx replies are delivered for the caller to inspect rather than
     * as errors.
     */
    @GET("content/categories")
    fun fetchCategories(@QueryMap params: Map<String, String>): Single<Response<CategoriesResponse>>
}
