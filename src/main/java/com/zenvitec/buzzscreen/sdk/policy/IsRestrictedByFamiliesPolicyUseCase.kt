/*
 * Restricts the user only when families-policy mode is on.
 */
package com.zenvitec.buzzscreen.sdk.policy

import com.zenvitec.buzzscreen.sdk.BuzzScreen

class IsRestrictedByFamiliesPolicyUseCase(
    private val buzzScreen: BuzzScreen,
) {
    operator fun invoke(): Boolean {
        return if (buzzScreen.isFamiliesPolicyModeEnabled) {
            // A missing profile gives a null birth year, which FamiliesPolicy treats as a child.
            val birthYear = buzzScreen.userProfile?.birthYear
            val familiesPolicy = FamiliesPolicy()
            familiesPolicy.isChild(birthYear)
        } else {
            false
        }
    }
}
