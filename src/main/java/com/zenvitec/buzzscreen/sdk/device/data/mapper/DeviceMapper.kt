/*
 * Turns the server's device entity into the domain Device. The id is passed through as is, while
 * the two nullable fields get defaults.
 */
package com.zenvitec.buzzscreen.sdk.device.data.mapper

import com.zenvitec.buzzscreen.sdk.device.data.model.InitDeviceResponse
import com.zenvitec.buzzscreen.sdk.device.domain.model.Device
import javax.inject.Inject

class DeviceMapper @Inject constructor() {
    /** Missing session key and autoplay become "" and 0. */
    fun transform(device: InitDeviceResponse.DeviceEntity): Device =
        Device(device.id, device.sessionKey.orEmpty(), device.videoAutoplay ?: 0)
}
