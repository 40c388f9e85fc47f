/*
 * Posts a participation action for a user to the given url and turns the response into a
 * CampaignDetails model.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.service

import io.reactivex.Single
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import javax.inject.Inject

internal class CampaignActionServiceImpl @Inject constructor(
    private val buzzBoosterApi: BuzzBoosterApi,
) : CampaignActionService {
    override fun participate(url: String, userId: String): Single<CampaignDetails> {
        // toSingleModel returns a Single, so flatMap is used, and a failure there becomes this
        // Single's error.
        return buzzBoosterApi.sendCampaignAction(url = url, userId = userId)
            .flatMap { it.toSingleModel() }
    }
}
