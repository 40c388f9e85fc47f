/*
 * Use case that passes campaign lookups straight to the repository, either by campaign id or by
 * campaign type, and returns the repository's Single unchanged.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import io.reactivex.Single

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository
import com.zenvitec.booster.internal.feature.user.di.UserScope

import javax.inject.Inject

@UserScope
internal class FetchCampaign
    @Inject
    constructor(
        private val campaignRepository: CampaignRepository,
    ) {
        // Takes campaignId first but calls the repository with userId first, so take care with
        // argument order when changing either signature.
        operator fun invoke(
            campaignId: String,
            userId: String,
        ): Single<Campaign> = campaignRepository.fetchCampaign(userId, campaignId)

        operator fun invoke(
            userId: String,
            campaignType: CampaignType,
        ): Single<Campaign> = campaignRepository.fetchCampaign(userId, campaignType)
    }
