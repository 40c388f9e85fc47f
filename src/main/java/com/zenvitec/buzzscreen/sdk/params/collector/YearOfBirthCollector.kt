/*
 * Sends the birth year from UserProfile as text.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzscreen.sdk.UserProfile
import javax.inject.Inject

@Key("year_of_birth")
class YearOfBirthCollector @Inject constructor(private val userProfile: UserProfile) : Collector {
    /**
     * Sent under "year_of_birth". The profile's birth year; null when unset.
     */
    override fun collect(): String? {
        // Zero and negative years count as unset and give null, while 1990 gives "1990".
        return userProfile.birthYear.takeIf { it > 0 }?.toString()
    }
}
