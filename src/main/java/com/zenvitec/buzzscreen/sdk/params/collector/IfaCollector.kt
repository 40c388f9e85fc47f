/*
 * Reads the advertising id through the global BuzzScreen instance rather than an injected
 * dependency, so it reflects whatever manager that instance holds when collect runs.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzscreen.sdk.BuzzScreen
import javax.inject.Inject

@Key("ifa")
class IfaCollector @Inject constructor() : Collector {
    /**
     * Sent under "ifa". The advertising id of the running SDK; null before init or when empty.
     */
    override fun collect(): String? {
        return BuzzScreen.getInstance().advertisingIdManager?.getAdid()?.ifEmpty { null }
    }
}
