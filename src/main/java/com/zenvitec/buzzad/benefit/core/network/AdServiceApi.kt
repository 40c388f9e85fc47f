/*
 * Retrofit call for ad allocation: each entry of the caller's map becomes a query parameter of GET
 * ads, and Gson turns the JSON answer into an AdsResponse that the Single delivers once.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.google.gson.annotations.SerializedName
import com.zenvitec.buzzad.benefit.core.models.Ad
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Allocates ads for a unit. The query carries the unit, the user's session and the kinds of ads
 * the caller can show; the answer lists the ads, and a cursor for the next page.
 */
interface AdServiceApi {
    @GET("ads")
    fun requestAds(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<AdsResponse>

    data class AdsResponse(
        @SerializedName("ads") val ads: List<Ad>?,
        @SerializedName("cursor") val cursor: String?,
    )
}
