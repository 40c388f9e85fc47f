/*
 * Sends the limit-ad-tracking flag held by the injected AdvertisingIdManager as text. Unlike
 * IfaCollector, it uses the injected manager, not the one on the BuzzScreen instance.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzscreen.sdk.AdvertisingIdManager
import javax.inject.Inject

@Key("is_ifa_limit_ad_tracking_enabled")
class IsIfaLimitAdTrackingEnabledCollector @Inject constructor(private val advertisingIdManager: AdvertisingIdManager) : Collector {
    /**
     * Sent under "is_ifa_limit_ad_tracking_enabled". Whether the user limited ad tracking, as last read with the advertising id.
     */
    override fun collect(): String? {
        // collect never returns null, because toString always yields text.
        return advertisingIdManager.getIsLimitAdTrackingEnabled().toString()
    }
}
