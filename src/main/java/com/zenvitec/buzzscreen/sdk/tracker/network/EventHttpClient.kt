/*
 * Retrofit interface that posts an event as form-encoded fields.
 */
package com.zenvitec.buzzscreen.sdk.tracker.network

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface EventHttpClient {
    @POST("event/")
    @FormUrlEncoded
    fun sendSimpleEvent(@FieldMap params: Map<String, String>): Single<Response<Void>>
}
