/*
 * Posts the map as form-encoded fields to the relative path "unlock" and returns an unstarted Call
 * that parses an UnlockResponse.
 */
package com.zenvitec.buzzscreen.sdk.lockscreen.network

import com.zenvitec.buzzscreen.sdk.lockscreen.data.model.UnlockResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UnlockHttpClient {
    @FormUrlEncoded
    @POST("unlock")
    fun requestUnlock(@FieldMap params: Map<String, String>): Call<UnlockResponse>
}
