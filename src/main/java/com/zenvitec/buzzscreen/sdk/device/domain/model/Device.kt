package com.zenvitec.buzzscreen.sdk.device.domain.model

/**
 * This device as the lock-screen server knows it: its id, the session key later requests carry,
 * and its video autoplay setting.
 */
data class Device(
    val id: Int,
    val sessionKey: String,
    val videoAutoplay: Int,
)
