/*
 * Sends the JVM default time zone ID, read on each collect, so a zone set through
 * TimeZone.setDefault shows in later values.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import java.util.TimeZone
import javax.inject.Inject

@Key("timezone")
class TimezoneCollector @Inject constructor() : Collector {
    /**
     * Sent under "timezone". The device time zone id, as "Asia/Seoul".
     */
    override fun collect(): String? {
        return TimeZone.getDefault().id
    }
}
