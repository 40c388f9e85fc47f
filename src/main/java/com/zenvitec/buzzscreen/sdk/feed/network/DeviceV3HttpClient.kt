package com.zenvitec.buzzscreen.sdk.feed.network

import io.reactivex.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The device resource of the lock-screen server (v3): settings kept per registered device.
 */
interface DeviceV3HttpClient {
    @FormUrlEncoded
    @PUT("v3/devices/{device_id}/config")
    fun putConfig(
        @Path("device_id") deviceId: Int,
        @Field("video_autoplay") videoAutoplay: Int,
    ): Completable
}
