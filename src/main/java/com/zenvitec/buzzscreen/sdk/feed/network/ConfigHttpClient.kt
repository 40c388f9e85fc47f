/*
 * Retrofit declaration for reading the unit's config entries.
 */
package com.zenvitec.buzzscreen.sdk.feed.network

import com.zenvitec.buzzscreen.sdk.config.data.ConfigsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The unit's remote config: key/value pairs the lock screen reads (guide pages, opt-out limits,
 * roulette switch, ...).
 */
interface ConfigHttpClient {
    /**
     * Unlike the other clients, this returns the body directly, so a non-2xx reply arrives as an
     * error in the Single.
     */
    @GET("configs")
    fun getConfigs(@QueryMap params: Map<String, String>): Single<ConfigsResponse>
}
