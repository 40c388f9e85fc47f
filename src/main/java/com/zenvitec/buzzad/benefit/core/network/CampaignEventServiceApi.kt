/*
 * Fires a GET at an ad's full tracking url; @Url makes Retrofit use the url as given instead of
 * joining it to the base url.
 */
package com.zenvitec.buzzad.benefit.core.network

import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Calls the tracking urls an ad carries (impressions, clicks); the answer body is not read.
 */
interface CampaignEventServiceApi {
    @GET
    fun sendEvent(@Url url: String): Completable
}
