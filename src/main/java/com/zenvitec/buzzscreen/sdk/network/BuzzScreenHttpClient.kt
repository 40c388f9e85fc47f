/*
 * Retrofit interface that fetches an absolute URL and emits the response as a String.
 */
package com.zenvitec.buzzscreen.sdk.network

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface BuzzScreenHttpClient {
    @GET
    fun requestByUrl(@Url url: String): Single<String>
}
