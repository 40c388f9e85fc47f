/*
 * Sends the user id from the injected UserProfile. UnitDeviceTokenCollector, by contrast, reads
 * the same field through the BuzzScreen instance.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzscreen.sdk.UserProfile
import javax.inject.Inject

@Key("user_id")
class UserIdCollector @Inject constructor(private val userProfile: UserProfile) : Collector {
    /**
     * Sent under "user_id". The profile's user id; null when unset.
     */
    override fun collect(): String? {
        // An empty id gives null.
        return userProfile.userId.ifEmpty { null }
    }
}
