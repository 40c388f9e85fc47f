/*
 * Retrofit interface for the form-encoded POST to init. It returns the raw Response, so callers
 * see the HTTP status along with the InitDeviceResponse body.
 */
package com.zenvitec.buzzscreen.sdk.device.network

import io.reactivex.Single

import com.zenvitec.buzzscreen.sdk.device.data.model.InitDeviceResponse

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DeviceV1HttpClient {
    @POST("init")
    @FormUrlEncoded
    fun initDevice(@FieldMap params: Map<String, String?>): Single<Response<InitDeviceResponse>>
}
