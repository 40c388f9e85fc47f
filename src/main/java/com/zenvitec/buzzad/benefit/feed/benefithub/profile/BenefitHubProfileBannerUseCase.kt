/*
 * A birth year of zero or below counts as missing. For example, with gender set and birthYear 0,
 * the banner shows when enabled.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.profile

import com.zenvitec.buzzad.benefit.core.models.UserProfile

/** The banner asking for the user's profile shows while gender or birth year is missing. */
class BenefitHubProfileBannerUseCase {
    fun shouldShowProfileBanner(userProfile: UserProfile, isBannerEnabled: Boolean): Boolean =
        isBannerEnabled && (userProfile.gender == null || userProfile.birthYear <= 0)
}
