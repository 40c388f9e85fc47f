/*
 * Declares a Retrofit GET whose whole address comes from the url argument at call time, returning
 * the parsed reward status as a Single.
 */
package com.zenvitec.buzzscreen.sdk.model.conversion.data

import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.model.conversion.data.model.ConversionStatusCheckResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface ConversionServiceApi {

    @GET
    fun requestStatusCheck(
        @Url url: String
    ): Single<ConversionStatusCheckResponse>
}
