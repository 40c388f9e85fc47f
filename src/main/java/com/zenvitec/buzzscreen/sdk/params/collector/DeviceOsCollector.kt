/*
 * Supplies a fixed platform name as a parameter, with no state or dependencies.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import javax.inject.Inject

@Key("device_os")
class DeviceOsCollector @Inject constructor() : Collector {
    /**
     * Sent under "device_os". The platform: always "android".
     */
    override fun collect(): String? {
        // The value is a constant, so collect never returns null.
        return "android"
    }
}
