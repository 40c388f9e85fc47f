/*
 * Implements the domain device-init repository. It sends a default InitDeviceParams through
 * DeviceV1DataSource, then turns the response's device field into a domain Device with
 * DeviceMapper.
 */
package com.zenvitec.buzzscreen.sdk.device.data.repository

import io.reactivex.Single

import com.zenvitec.buzzscreen.sdk.device.data.datasource.DeviceV1DataSource
import com.zenvitec.buzzscreen.sdk.device.data.mapper.DeviceMapper
import com.zenvitec.buzzscreen.sdk.device.data.model.InitDeviceParams
import com.zenvitec.buzzscreen.sdk.device.domain.DeviceV1Repository
import com.zenvitec.buzzscreen.sdk.device.domain.model.Device

import javax.inject.Inject

class DeviceV1RepositoryImpl @Inject constructor(
    private val deviceDataSource: DeviceV1DataSource,
    private val deviceMapper: DeviceMapper,
) : DeviceV1Repository {

    override fun initDevice(): Single<Device> {
        // Maps the device from the init response to the domain model
        return deviceDataSource.initDevice(InitDeviceParams()).flatMap {
            // If transform throws, flatMap catches it, so it reaches subscribers as an error of
            // the returned Single.
            Single.just(deviceMapper.transform(it.device))
        }
    }
}
