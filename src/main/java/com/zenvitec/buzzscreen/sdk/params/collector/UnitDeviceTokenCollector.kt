/*
 * Sends the user id from the UserProfile held by the global BuzzScreen instance, not from an
 * injected profile. It reads whatever profile that instance has when collect runs.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzscreen.sdk.BuzzScreen
import javax.inject.Inject

@Key("unit_device_token")
class UnitDeviceTokenCollector @Inject constructor() : Collector {
    /**
     * Sent under "unit_device_token". The app's own id for this user (the profile's user id); null before init or when unset.
     */
    override fun collect(): String? {
        return BuzzScreen.getInstance().userProfile?.userId?.ifEmpty { null }
    }
}
