/*
 * Turns the numeric device id held in UserProfile into a string parameter.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzscreen.sdk.UserProfile
import javax.inject.Inject

@Key("device_id")
class DeviceIdCollector @Inject constructor(private val userProfile: UserProfile) : Collector {
    /**
     * Sent under "device_id". The id the server gave this device at init; null before the first init.
     */
    override fun collect(): String? {
        // An id of 0 counts as unset and gives null, while 12345 gives "12345"; negative ids pass
        // through as text.
        return userProfile.userDeviceId.takeIf { it != 0 }?.toString()
    }
}
