/*
 * Wraps DeviceV1Repository.initDevice for callers and changes only the thread that results arrive
 * on.
 */
package com.zenvitec.buzzscreen.sdk.device.domain

import io.reactivex.schedulers.Schedulers

import io.reactivex.Single

import com.zenvitec.buzzscreen.sdk.device.domain.model.Device

import javax.inject.Inject

class InitializeDeviceUseCase @Inject constructor(
    private val deviceV1Repository: DeviceV1Repository,
) {

    fun execute(): Single<Device> {
        // observeOn moves only downstream emissions to the io scheduler; the request itself runs
        // wherever the upstream chain runs.
        return deviceV1Repository.initDevice()
            .observeOn(Schedulers.io())
    }
}
