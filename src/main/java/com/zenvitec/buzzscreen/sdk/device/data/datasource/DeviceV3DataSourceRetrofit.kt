/*
 * Sends a device's video autoplay setting through the HTTP client's putConfig, subscribing on the
 * IO scheduler so the request runs off the calling thread.
 */
package com.zenvitec.buzzscreen.sdk.device.data.datasource

import io.reactivex.schedulers.Schedulers

import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.feed.network.DeviceV3HttpClient

import javax.inject.Inject

class DeviceV3DataSourceRetrofit @Inject constructor(
    private val deviceV3HttpClient: DeviceV3HttpClient
) : DeviceV3DataSource {
    override fun setDeviceConfig(deviceId: Int, videoAutoplay: Int): Completable {
        return deviceV3HttpClient.putConfig(deviceId, videoAutoplay).subscribeOn(Schedulers.io())
    }
}
