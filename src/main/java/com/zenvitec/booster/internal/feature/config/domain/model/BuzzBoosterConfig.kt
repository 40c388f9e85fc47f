/*
 * Holds what the server decides for the booster: brand colours, auto swipe interval, page list and
 * enabled plugins. The constructor is internal; BuzzBoosterConfigResponseDto.toModel builds
 * instances and fills missing server fields from default.
 */
package com.zenvitec.booster.internal.feature.config.domain.model

import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.page.domain.Page

/** The app's booster settings from the server. */
data class BuzzBoosterConfig internal constructor(
    val brandColorTheme: BrandColorTheme,
    val autoSwipeIntervalMillis: Long,
    internal val pages: List<Page>,
    val plugins: BuzzBoosterPlugins,
) {
    companion object {
        /** Used where the server's config cannot be had: brand colours, 3 s swipes, no plugins. */
        val default = BuzzBoosterConfig(
            brandColorTheme = BrandColorTheme.default,
            autoSwipeIntervalMillis = 3000L,
            pages = emptyList(),
            plugins = BuzzBoosterPlugins(
                point = false,
                externalPoint = ExternalPointPlugin.Disabled,
                isGifticonEnabled = false,
                isCouponEnabled = false,
                isTicketEnabled = false,
            ),
        )
    }
}
