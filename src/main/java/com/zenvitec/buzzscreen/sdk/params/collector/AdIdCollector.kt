/*
 * Supplies the advertising id to the parameter collection, turning an empty id into null.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzscreen.sdk.AdvertisingIdManager
import javax.inject.Inject

@Key("ad_id")
class AdIdCollector @Inject constructor(private val advertisingIdManager: AdvertisingIdManager) : Collector {
    /**
     * Sent under "ad_id". The advertising id (or the temporary one); null when it is empty, as for a restricted child.
     */
    override fun collect(): String? {
        return advertisingIdManager.getAdid().ifEmpty { null }
    }
}
