/*
 * Gson model of the init answer, which DeviceMapper turns into the domain Device.
 */
package com.zenvitec.buzzscreen.sdk.device.data.model

import com.google.gson.annotations.SerializedName

/**
 * The init answer: the device as the server registered it.
 */
data class InitDeviceResponse(
    @SerializedName("device") val device: DeviceEntity,
) {
    /**
     * Session key and autoplay may be absent from the answer; DeviceMapper then supplies "" and 0.
     */
    data class DeviceEntity(
        @SerializedName("id") val id: Int,
        @SerializedName("session_key") val sessionKey: String?,
        @SerializedName("video_autoplay") val videoAutoplay: Int?,
    )
}
