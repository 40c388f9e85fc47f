/*
 * Contract for initializing a device from its parameters, returning the server response as one
 * asynchronous result.
 */
package com.zenvitec.buzzscreen.sdk.device.data.datasource

import io.reactivex.Single

import com.zenvitec.buzzscreen.sdk.device.data.model.InitDeviceParams
import com.zenvitec.buzzscreen.sdk.device.data.model.InitDeviceResponse

interface DeviceV1DataSource {
    fun initDevice(initDeviceParams: InitDeviceParams): Single<InitDeviceResponse>
}
