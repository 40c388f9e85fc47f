/*
 * Loads campaigns from the network API, always sending the injected app key together with the
 * campaign selector and user id. The id variant converts the response DTO directly into a
 * Campaign. The type variant converts the nested page response and pairs the result with the
 * response id.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource

import io.reactivex.Single

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper.toSingleModel
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey

import javax.inject.Inject

internal class RemoteCampaignDataSource
    @Inject
    constructor(
        private val buzzBoosterApi: BuzzBoosterApi,
        @AppKey private val appKey: String,
    ) {
        // The API takes campaignId before userId, which is the reverse of this method's parameter
        // order.
        fun fetchCampaign(
            userId: String,
            campaignId: String,
        ): Single<Campaign> =
            buzzBoosterApi
                .fetchCampaign(appKey, campaignId, userId)
                .flatMap { dto -> dto.toSingleModel() }

        fun fetchCampaign(
            userId: String,
            campaignType: CampaignType,
        ): Single<Campaign> =
            buzzBoosterApi
                .fetchCampaignWithType(appKey, campaignType.value, userId)
                .flatMap { dto ->
                    dto.campaignPageResponseDto.toSingleModel().map {
                        Campaign(
                            dto.id,
                            it,
                        )
                    }
                }
    }
