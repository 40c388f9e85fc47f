/*
 * Gives the device clock from TimeUtils as decimal text. No value is cached, so two collects made
 * a second apart can differ.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.TimeUtils
import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import javax.inject.Inject

@Key("device_timestamp")
class DeviceTimeStampCollector @Inject constructor() : Collector {
    /**
     * Sent under "device_timestamp". The device clock in seconds since the epoch, read at each request.
     */
    override fun collect(): String? {
        return TimeUtils.getCurrentTimestamp().toString()
    }
}
