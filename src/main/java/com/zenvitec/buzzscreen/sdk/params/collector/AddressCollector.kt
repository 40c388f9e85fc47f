/*
 * Supplies the profile's region string as the address parameter, returning null for an empty
 * region.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzscreen.sdk.UserProfile
import javax.inject.Inject

@Key("address")
class AddressCollector @Inject constructor(private val userProfile: UserProfile) : Collector {
    /**
     * Sent under "address". The user's address as the app set it in the profile's region; null when unset.
     */
    override fun collect(): String? {
        return userProfile.region.ifEmpty { null }
    }
}
