/*
 * Sends the operator code string from DeviceUtils, read through the injected Context on each
 * collect.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import android.content.Context
import com.zenvitec.buzzcore.utils.DeviceUtils
import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import javax.inject.Inject

@Key("mcc_mnc")
class MccMncCollector @Inject constructor(private val context: Context) : Collector {
    /**
     * Sent under "mcc_mnc". The operator's MCC and MNC, as "45005"; null without an operator.
     */
    override fun collect(): String? {
        // Empty text becomes null here, unlike CarrierCollector, which passes empty text through.
        return DeviceUtils.getMccMnc(context).ifEmpty { null }
    }
}
