/*
 * Contract for joining a campaign at a given URL on behalf of a user, emitting the resulting
 * campaign details once.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.service

import io.reactivex.Single

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails

interface CampaignActionService {
    fun participate(
        url: String,
        userId: String,
    ): Single<CampaignDetails>
}
