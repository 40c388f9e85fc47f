package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper

import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.CampaignResponseDto
import io.reactivex.Single

/** The campaign with its mapped page; a page that cannot be mapped gives the Single's error. */
internal fun CampaignResponseDto.toSingleModel(): Single<Campaign> =
    campaignPageResponseDto.toSingleModel().map { details -> Campaign(id, details) }
