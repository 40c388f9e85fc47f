/*
 * Declares the Retrofit endpoints: GET users/{deviceId} yields a UserEntity, and POST
 * users/{deviceId}/referral sends the code as a form field. Both return the raw Response, so HTTP
 * error codes arrive as values, not errors.
 */
package com.zenvitec.buzzscreen.sdk.userreferral.network

import io.reactivex.Single

import com.zenvitec.buzzscreen.sdk.userreferral.data.model.UserEntity

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface UserReferralHttpClient {
    @GET("users/{deviceId}")
    fun getUser(@Path("deviceId") deviceId: Int): Single<Response<UserEntity>>

    @POST("users/{deviceId}/referral")
    @FormUrlEncoded
    fun postUserReferral(@Path("deviceId") deviceId: Int, @Field("code") referrerCode: String): Single<Response<Void>>
}
