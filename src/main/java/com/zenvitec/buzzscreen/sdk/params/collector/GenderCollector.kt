/*
 * Maps the gender code stored in UserProfile to the word sent as the parameter, and drops any
 * other code.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzscreen.sdk.UserProfile
import javax.inject.Inject

@Key("gender")
class GenderCollector @Inject constructor(private val userProfile: UserProfile) : Collector {
    /**
     * Sent under "gender". "male" or "female" from the profile's M/F; null when unset.
     */
    override fun collect(): String? {
        // Only the two UserProfile constants match; an empty code or any other code falls to else
        // and gives null.
        return when (userProfile.gender) {
            UserProfile.GENDER_MALE -> "male"
            UserProfile.GENDER_FEMALE -> "female"
            else -> null
        }
    }
}
