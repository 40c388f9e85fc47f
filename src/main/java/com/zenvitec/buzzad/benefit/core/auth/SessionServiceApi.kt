/*
 * Retrofit builds this interface. BuzzAdSessionRepository posts its parameter map as the request
 * body and turns SessionResponse into a completed UserProfile, rejecting an answer without a
 * session key.
 */
package com.zenvitec.buzzad.benefit.core.auth

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Signs a publisher user in: the server answers with the session key and the device id it keeps
 * for this user on this device.
 */
interface SessionServiceApi {
    @POST("sessions")
    fun requestSession(@Body params: Map<String, @JvmSuppressWildcards Any>): Single<SessionResponse>

    data class SessionResponse(
        @SerializedName("session_key") val sessionKey: String?,
        @SerializedName("device_id") val deviceId: Int,
    )
}
