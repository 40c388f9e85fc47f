/*
 * Retrofit declaration of a form-encoded POST to the report_campaign/ path, returning the raw
 * response with its body ignored.
 */
package com.zenvitec.buzzscreen.sdk.report.network

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ReportHttpClient {
    @POST("report_campaign/")
    @FormUrlEncoded
    fun reportCampaign(
        @FieldMap params: Map<String, String>,
    ): Single<Response<Void>>
}
