/*
 * Use case that asks the repository for the stored page state of one campaign id and returns that
 * Single without transforming it.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import io.reactivex.Single

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository

import javax.inject.Inject

internal class FetchCampaignPageState
    @Inject
    constructor(
        private val campaignRepository: CampaignRepository,
    ) {
        operator fun invoke(campaignId: String): Single<CampaignPageState> =
            campaignRepository.fetchCampaignPageState(campaignId)
    }
