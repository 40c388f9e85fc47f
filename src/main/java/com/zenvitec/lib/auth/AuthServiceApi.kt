/*
 * The Retrofit description of the session call. The two ids are sent as form fields, and the JSON
 * reply is parsed into SessionResponse.
 */
package com.zenvitec.lib.auth

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The auth server: a session for an app's user. */
internal interface AuthServiceApi {
    @FormUrlEncoded
    @POST("sessions")
    fun createSession(
        @Field("app_id") appId: String,
        @Field("user_id") userId: String,
    ): Single<SessionResponse>
}

/**
 * The token is nullable because Gson leaves it null when the reply omits it; logIn treats null or
 * empty as a failure.
 */
internal data class SessionResponse(
    @SerializedName("session_token") val sessionToken: String?,
)
