/*
 * Supplies the network operator's name as a request parameter, asking DeviceUtils with the
 * injected Context each time collect is called.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import android.content.Context
import com.zenvitec.buzzcore.utils.DeviceUtils
import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import javax.inject.Inject

@Key("carrier")
class CarrierCollector @Inject constructor(private val context: Context) : Collector {
    /**
     * Sent under "carrier". The network operator's name; "" without one.
     */
    override fun collect(): String? {
        // There is no fallback here, so whatever DeviceUtils returns, empty text included, is
        // passed on unchanged.
        return DeviceUtils.getCarrier(context)
    }
}
