/*
 * Contract for sending a device's video autoplay setting to the server.
 */
package com.zenvitec.buzzscreen.sdk.device.data.datasource

import io.reactivex.Completable

interface DeviceV3DataSource {
    fun setDeviceConfig(deviceId: Int, videoAutoplay: Int): Completable
}
