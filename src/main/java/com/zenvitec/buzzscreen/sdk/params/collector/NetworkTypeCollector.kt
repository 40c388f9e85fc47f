/*
 * Sends the name of the current network type, asking DeviceUtils with the injected Context each
 * time collect is called, so the value follows the connection at that moment.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import android.content.Context
import com.zenvitec.buzzcore.utils.DeviceUtils
import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import javax.inject.Inject

@Key("network_type")
class NetworkTypeCollector @Inject constructor(private val context: Context) : Collector {
    /**
     * Sent under "network_type". "wifi", "mobile", "ethernet", "unknown" or "none".
     */
    override fun collect(): String? {
        return DeviceUtils.getNetworkTypeName(context)
    }
}
