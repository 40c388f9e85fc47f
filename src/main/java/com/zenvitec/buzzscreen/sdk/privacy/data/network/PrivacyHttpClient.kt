/*
 * Declares the Retrofit calls for the privacy policy resource: a GET sending query parameters and
 * a form-encoded POST sending fields.
 */
package com.zenvitec.buzzscreen.sdk.privacy.data.network

import io.reactivex.Single
import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.privacy.data.model.PrivacyPolicyResponseRaw

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

internal interface PrivacyHttpClient {

    @GET(PATH)
    fun fetchPrivacyPolicy(@QueryMap params: Map<String, String>)
        : Single<Response<PrivacyPolicyResponseRaw>>

    @FormUrlEncoded
    @POST(PATH)
    fun postPrivacyPolicy(@FieldMap params: Map<String, String>): Completable

    companion object {
        /**
         * Shared relative path, so the GET and the POST both target the same resource.
         */
        const val PATH = "policies/privacy"
    }

}
