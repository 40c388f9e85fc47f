package com.zenvitec.buzzscreen.sdk.device.domain

import ag.a_2

import bf.b_2

import javax.inject.Inject

class SetDeviceConfigUseCase @Inject constructor(
    private val deviceRepository: DeviceV3Repository,
) {
    /**
     * Both Ints are forwarded unchanged, so callers must supply a valid deviceId.
     */
    fun execute(deviceId: Int, videoAutoplay: Int): b_2 {
        return deviceRepository.setDeviceConfig(deviceId, videoAutoplay).p(a_2.b())
    }
}
