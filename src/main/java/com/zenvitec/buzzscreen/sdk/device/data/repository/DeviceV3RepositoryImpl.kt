/*
 * Passes device config updates straight to DeviceV3DataSource with no mapping, checks or threading
 * of its own, so callers get that data source's Completable unchanged.
 */
package com.zenvitec.buzzscreen.sdk.device.data.repository

import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.device.data.datasource.DeviceV3DataSource
import com.zenvitec.buzzscreen.sdk.device.domain.DeviceV3Repository

import javax.inject.Inject

class DeviceV3RepositoryImpl @Inject constructor(
    private val deviceV3DataSource: DeviceV3DataSource,
) : DeviceV3Repository {

    override fun setDeviceConfig(deviceId: Int, videoAutoplay: Int): Completable {
        return deviceV3DataSource.setDeviceConfig(deviceId, videoAutoplay)
    }
}
