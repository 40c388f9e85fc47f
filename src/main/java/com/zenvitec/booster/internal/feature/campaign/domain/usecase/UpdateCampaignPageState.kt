/*
 * Use case that hands a page state to the repository for storage. It calls the repository directly
 * on the caller's thread and returns nothing.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository

import javax.inject.Inject

internal class UpdateCampaignPageState
    @Inject
    constructor(
        private val campaignRepository: CampaignRepository,
    ) {
        operator fun invoke(campaignPageState: CampaignPageState) {
            campaignRepository.updateCampaignPageState(campaignPageState)
        }
    }
