/*
 * Decides whether families-policy restrictions apply, using only the mode flag and the profile's
 * birth year.
 */
package com.zenvitec.buzzad.benefit.policy

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import java.util.Calendar

/**
 * Google's families policy: while the app runs in families-policy mode, users aged 13 or younger,
 * and users whose birth year is unknown, must not get personalised ads or send usage data.
 */
class IsRestrictedByFamiliesPolicyUseCase(
    private val core: BuzzAdBenefitCore,
    private val isFamiliesPolicyModeEnabled: Boolean,
) {
    operator fun invoke(): Boolean {
        if (!isFamiliesPolicyModeEnabled) return false
        val birthYear = core.userProfile.birthYear
        // A missing birth year (0) or one before 1900 counts as a child.
        if (birthYear < 1900) return true
        // Age is the current year minus the birth year, ignoring the birthday. A birth year 13
        // years back gives 13, which is restricted; 14 years back gives 14, which is not. A future
        // year gives a negative age and is restricted.
        return Calendar.getInstance().get(Calendar.YEAR) - birthYear <= RESTRICTED_MAXIMUM_AGE
    }

    companion object {
        const val RESTRICTED_MAXIMUM_AGE = 13
    }
}
