/*
 * Sends the raw gender code from UserProfile, where GenderCollector sends it as a word.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzscreen.sdk.UserProfile
import javax.inject.Inject

@Key("sex")
class SexCollector @Inject constructor(private val userProfile: UserProfile) : Collector {
    /**
     * Sent under "sex". The profile's gender as "M" or "F"; null when unset.
     */
    override fun collect(): String? {
        // Any non-empty code passes through as it is, not only M or F; only an empty code gives
        // null.
        return userProfile.gender.ifEmpty { null }
    }
}
