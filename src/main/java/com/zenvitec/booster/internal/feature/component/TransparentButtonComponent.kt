package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

/** An outlined button with a title that opens a deep link. */
internal data class TransparentButtonComponent(
    val deeplink: String,
    val title: String,
) : CampaignComponent
