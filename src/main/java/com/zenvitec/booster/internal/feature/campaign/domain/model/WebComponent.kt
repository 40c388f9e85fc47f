package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * 웹 페이지 컴포넌트.
 */
internal data class WebComponent(
    val url: String,
    val width: String,
    val height: String,
) : CampaignComponent
