/*
 * Builds CampaignViewModel instances for ViewModelProvider, handing each one the use cases, the
 * participation service and the qualified user id that the injector supplies to this user-scoped
 * factory.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope

import javax.inject.Inject

@UserScope
internal class CampaignViewModelFactory @Inject constructor(
    private val fetchCampaign: FetchCampaign,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val campaignActionService: CampaignActionService,
    @UserId private val userId: String,
    private val updateCampaignPageState: UpdateCampaignPageState,
    private val fetchCampaignPageState: FetchCampaignPageState
) : ViewModelProvider.Factory {
    /**
     * Each call builds a new ViewModel that shares the factory's injected dependencies.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts CampaignViewModel or any supertype of it and throws for any other class, which
        // is what lets the unchecked cast below hold.
        if (!modelClass.isAssignableFrom(CampaignViewModel::class.java)) {
            throw IllegalArgumentException()
        }
        return CampaignViewModel(
            fetchCampaign,
            fetchBuzzBoosterConfig,
            campaignActionService,
            userId,
            updateCampaignPageState,
            fetchCampaignPageState
        ) as T
    }
}
