/*
 * Sends the device maker string from Build. It has no dependencies and returns the same value for
 * the life of the process.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import android.os.Build
import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import javax.inject.Inject

@Key("manufacturer")
class ManufacturerCollector @Inject constructor() : Collector {
    /**
     * Sent under "manufacturer". The device maker.
     */
    override fun collect(): String? {
        return Build.MANUFACTURER
    }
}
