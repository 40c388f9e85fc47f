/*
 * Sends the http.agent system property as the user agent, with no dependencies; both an absent
 * property and an empty one come back as null.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import javax.inject.Inject

@Key("user_agent")
class UserAgentCollector @Inject constructor() : Collector {
    /**
     * Sent under "user_agent". The system's HTTP user agent; null when the system has none.
     */
    override fun collect(): String? {
        return System.getProperty("http.agent")?.ifEmpty { null }
    }
}
