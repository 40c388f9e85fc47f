/*
 * Domain contract for sending a device's config, here its video autoplay value.
 */
package com.zenvitec.buzzscreen.sdk.device.domain

import io.reactivex.Completable

interface DeviceV3Repository {
    fun setDeviceConfig(deviceId: Int, videoAutoplay: Int): Completable
}
