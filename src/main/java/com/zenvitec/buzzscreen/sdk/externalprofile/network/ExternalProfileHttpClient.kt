/*
 * Retrofit interface for the external profile GET endpoint; the token goes into the Authorization
 * header as passed and unit_id into the query string.
 */
package com.zenvitec.buzzscreen.sdk.externalprofile.network

import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.externalprofile.data.model.ExternalProfileDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

internal interface ExternalProfileHttpClient {
    @GET("externals/examplepartner/external_profile")
    fun getExternalProfile(
        @Header("Authorization") authTokenHeader: String,
        @Query("unit_id") unitId: String
    ): Single<ExternalProfileDto>
}
