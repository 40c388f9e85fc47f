/*
 * Forwards a config update to DeviceV3Repository and delivers its completion or error on the io
 * scheduler, without choosing where the call runs.
 */
package com.zenvitec.buzzscreen.sdk.device.domain

import io.reactivex.schedulers.Schedulers

import io.reactivex.Completable

import javax.inject.Inject

class SetDeviceConfigUseCase @Inject constructor(
    private val deviceRepository: DeviceV3Repository,
) {
    fun execute(deviceId: Int, videoAutoplay: Int): Completable {
        return deviceRepository.setDeviceConfig(deviceId, videoAutoplay).observeOn(Schedulers.io())
    }
}
