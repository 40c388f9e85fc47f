/*
 * Declares the campaign data contract the use cases rely on: loading a campaign as a Single,
 * either by id or by type, and reading or writing the stored page state for a campaign id.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.repository

import io.reactivex.Single

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState

interface CampaignRepository {
    fun fetchCampaign(
        userId: String,
        campaignId: String,
    ): Single<Campaign>

    fun fetchCampaign(
        userId: String,
        campaignType: CampaignType,
    ): Single<Campaign>

    fun fetchCampaignPageState(campaignId: String): Single<CampaignPageState>

    /**
     * Returns Unit rather than a reactive type, so callers get no completion or error signal back
     * from the write.
     */
    fun updateCampaignPageState(campaignPageState: CampaignPageState)
}
