/*
 * Initializes a device by building request parameters, calling the HTTP client on the IO
 * scheduler, and unwrapping the raw response into its body.
 */
package com.zenvitec.buzzscreen.sdk.device.data.datasource

import io.reactivex.schedulers.Schedulers

import io.reactivex.Single

import com.zenvitec.buzzcore.utils.params.ParamsBuilder
import com.zenvitec.buzzscreen.sdk.device.data.model.InitDeviceParams
import com.zenvitec.buzzscreen.sdk.device.data.model.InitDeviceResponse
import com.zenvitec.buzzscreen.sdk.device.network.DeviceV1HttpClient

import javax.inject.Inject

class DeviceV1DataSourceRetrofit @Inject constructor(
    private val deviceV1HttpClient: DeviceV1HttpClient,
    private val paramsBuilder: ParamsBuilder
) : DeviceV1DataSource {
    override fun initDevice(initDeviceParams: InitDeviceParams): Single<InitDeviceResponse> {
        return deviceV1HttpClient.initDevice(paramsBuilder.build(initDeviceParams))
            .subscribeOn(Schedulers.io())
            .flatMap { responseRaw ->
                val response = responseRaw.body()
                // A non-success status or an empty body fails the Single with an exception
                // carrying the HTTP status message.
                if (!responseRaw.isSuccessful || response == null) {
                    // Throwing inside flatMap reaches subscribers as onError rather than the
                    // caller.
                    throw Exception(responseRaw.message())
                }
                Single.just(response)
            }
    }
}
