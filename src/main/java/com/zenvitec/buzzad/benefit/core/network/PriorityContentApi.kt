/*
 * Single Retrofit GET whose query string is built from the caller's map; Gson parses the answer
 * into a PriorityContentResponse.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The content the server wants promoted first, e.g. on the overlay a native ad shows.
 */
interface PriorityContentApi {
    @GET("priority-contents")
    fun requestPriorityContent(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<PriorityContentResponse>
}
