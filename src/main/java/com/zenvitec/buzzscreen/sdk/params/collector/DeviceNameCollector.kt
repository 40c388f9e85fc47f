/*
 * Reports the device model string from Build as a parameter; it needs no dependencies, so its
 * injected constructor is empty.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import android.os.Build
import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import javax.inject.Inject

@Key("device_name")
class DeviceNameCollector @Inject constructor() : Collector {
    /**
     * Sent under "device_name". The device model, as "Pixel 7".
     */
    override fun collect(): String? {
        return Build.MODEL
    }
}
