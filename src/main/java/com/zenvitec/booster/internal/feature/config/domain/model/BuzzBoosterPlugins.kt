package com.zenvitec.booster.internal.feature.config.domain.model

/** The features the server turns on for this app. */
data class BuzzBoosterPlugins(
    val point: Boolean,
    val externalPoint: ExternalPointPlugin,
    val isGifticonEnabled: Boolean,
    val isCouponEnabled: Boolean,
    val isTicketEnabled: Boolean,
)
