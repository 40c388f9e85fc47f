/*
 * Domain contract for initializing a device and yielding its Device model.
 */
package com.zenvitec.buzzscreen.sdk.device.domain

import io.reactivex.Single

import com.zenvitec.buzzscreen.sdk.device.domain.model.Device

interface DeviceV1Repository {
    fun initDevice(): Single<Device>
}
