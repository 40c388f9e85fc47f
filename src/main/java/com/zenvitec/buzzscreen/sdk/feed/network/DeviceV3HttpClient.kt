/*
 * Retrofit declarations against per-device paths: a form-encoded PUT of one device setting, and a
 * form-encoded POST that opens a feed session. The session reply is read into FeedSessionResponse.
 * SessionDataSourceRetrofit turns its ttl into an expiry time and uses its own default when ttl is
 * 0 or less.
 */
package com.zenvitec.buzzscreen.sdk.feed.network

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The device resource of the lock-screen server (v3): settings kept per registered device.
 */
interface DeviceV3HttpClient {
    /**
     * Takes the device id as an Int here, while createSession takes a String. The Completable
     * carries no body.
     */
    @FormUrlEncoded
    @PUT("v3/devices/{device_id}/config")
    fun putConfig(
        @Path("device_id") deviceId: Int,
        @Field("video_autoplay") videoAutoplay: Int,
    ): Completable

    /** Opens a feed session for the device; the feed's requests and click urls carry its id. */
    @FormUrlEncoded
    @POST("v3/devices/{device_id}/sessions")
    fun createSession(
        @Path("device_id") deviceId: String,
        @FieldMap params: Map<String, String>,
    ): Single<Response<FeedSessionResponse>>
}

/** A feed session: its id and how long it lasts, in seconds. */
data class FeedSessionResponse(
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("ttl") val ttl: Long,
)
