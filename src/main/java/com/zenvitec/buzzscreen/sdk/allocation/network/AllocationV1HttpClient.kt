/*
 * Declares a Retrofit call that posts the given map as form-encoded fields to the allocation
 * endpoint and hands back the raw, unparsed response body.
 */
package com.zenvitec.buzzscreen.sdk.allocation.network

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AllocationV1HttpClient {
    @FormUrlEncoded
    @POST("allocation")
    fun allocation(
        @FieldMap params: Map<String, String>,
    ): Single<Response<ResponseBody>>
}
