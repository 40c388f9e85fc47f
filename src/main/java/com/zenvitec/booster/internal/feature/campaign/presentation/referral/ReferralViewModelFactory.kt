/*
 * Supplies ViewModelProvider with ReferralViewModel instances built from dependencies that
 * injection provides, including the user id qualified by UserId. Because the factory is annotated
 * with ReferralScope, the injection graph shares one factory within that scope.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import com.zenvitec.booster.internal.feature.user.di.UserId

import javax.inject.Inject

@ReferralScope
internal class ReferralViewModelFactory @Inject constructor(
    private val brandColorThemeFetcher: FetchBrandColorTheme,
    private val campaignFetcher: FetchCampaign,
    private val referralVerifier: VerifyReferral,
    private val referralAuthorizer: AuthorizeReferral,
    @UserId
    private val userId: String,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that ReferralViewModel cannot be assigned to is rejected, so a
        // request for ViewModel itself still passes this check.
        if (!modelClass.isAssignableFrom(ReferralViewModel::class.java)) throw IllegalArgumentException()
        // The unchecked cast holds because the check above guarantees that T is ReferralViewModel
        // or one of its supertypes.
        return ReferralViewModel(
            brandColorThemeFetcher,
            campaignFetcher,
            referralVerifier,
            referralAuthorizer,
            userId
        ) as T
    }
}
