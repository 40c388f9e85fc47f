/*
 * Adapts the families-policy restriction check to the banner age verifier, so the user counts as
 * verified exactly when that policy does not restrict them.
 */
package com.zenvitec.buzzscreen.sdk.buzzbanner

import com.zenvitec.buzzbanner.BuzzBannerAgeVerifier
import com.zenvitec.buzzscreen.sdk.policy.IsRestrictedByFamiliesPolicyUseCase

internal class BuzzBannerFamiliesAgeVerifier(
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
) : BuzzBannerAgeVerifier {
    override fun isVerified(): Boolean {
        return !isRestrictedByFamiliesPolicyUseCase()
    }
}
