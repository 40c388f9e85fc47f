package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * 웹 페이지 캠페인 컴포넌트.
 */
internal data class WebCampaignComponent(
    val webUrl: String,
) : CampaignComponent
