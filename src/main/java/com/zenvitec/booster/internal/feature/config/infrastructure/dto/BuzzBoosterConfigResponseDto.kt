/*
 * Maps the server's nullable JSON fields to a BuzzBoosterConfig in toModel. Each missing value is
 * filled on its own: brand colours and swipe interval from BuzzBoosterConfig.default, plugin flags
 * with false, and pages with an empty list. The local data source stores this same class as JSON,
 * so a stored copy goes through the same mapping.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.dto

import com.google.gson.annotations.SerializedName
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterPlugins
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.page.domain.Page

/** The config as the server sends it; missing parts take BuzzBoosterConfig.default's values. */
internal data class BuzzBoosterConfigResponseDto(
    @SerializedName("brand_color_theme") val brandColorTheme: BrandColorThemeDto?,
    @SerializedName("auto_swipe_interval_millis") val autoSwipeIntervalMillis: Long?,
    @SerializedName("pages") val pages: List<PageDto>?,
    @SerializedName("plugins") val plugins: PluginsDto?,
) {
    data class BrandColorThemeDto(
        @SerializedName("primary") val primary: String?,
        @SerializedName("secondary_variant") val secondaryVariant: String?,
    )

    data class PageDto(
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: String?,
        @SerializedName("campaign_id") val campaignId: String?,
        @SerializedName("url") val url: String?,
    ) {
        fun toModel(): Page = Page(
            id = id,
            destination = when {
                // A page whose type and target do not match, for instance type "campaign" with no
                // campaign_id, becomes Unknown instead of being dropped, so the list keeps every
                // page id.
                type == "campaign" && !campaignId.isNullOrEmpty() -> Page.Destination.Campaign(campaignId)
                type == "deeplink" && !url.isNullOrEmpty() -> Page.Destination.DeepLink(url)
                else -> Page.Destination.Unknown
            },
        )
    }

    /**
     * Every flag is nullable, so an absent key maps to false in toModel rather than failing.
     */
    data class PluginsDto(
        @SerializedName("point") val point: Boolean?,
        @SerializedName("external_point") val externalPoint: ExternalPointDto?,
        @SerializedName("gifticon") val gifticon: Boolean?,
        @SerializedName("coupon") val coupon: Boolean?,
        @SerializedName("ticket") val ticket: Boolean?,
    )

    data class ExternalPointDto(
        @SerializedName("enabled") val enabled: Boolean?,
        @SerializedName("landing_url") val landingUrl: String?,
    )

    /**
     * Any field the server leaves null maps to a fallback, so an empty JSON object yields
     * default's colours and interval, no pages and every plugin off.
     */
    fun toModel(): BuzzBoosterConfig {
        val default = BuzzBoosterConfig.default
        val externalPoint = plugins?.externalPoint
        /**
         * The primary and secondary colours fall back separately: a theme with only "primary"
         * keeps that value and takes the default secondary variant.
         */
        return BuzzBoosterConfig(
            brandColorTheme = BrandColorTheme(
                primaryColor = brandColorTheme?.primary ?: default.brandColorTheme.primaryColor,
                secondaryVariantColor = brandColorTheme?.secondaryVariant ?: default.brandColorTheme.secondaryVariantColor,
            ),
            autoSwipeIntervalMillis = autoSwipeIntervalMillis ?: default.autoSwipeIntervalMillis,
            pages = pages.orEmpty().map { it.toModel() },
            plugins = BuzzBoosterPlugins(
                point = plugins?.point ?: false,
                externalPoint = if (externalPoint?.enabled == true && !externalPoint.landingUrl.isNullOrEmpty()) {
                    // Both conditions are needed: {"enabled": true, "landing_url": ""} gives
                    // Disabled, and so does a landing url with enabled missing or false.
                    ExternalPointPlugin.Enabled(externalPoint.landingUrl)
                } else {
                    ExternalPointPlugin.Disabled
                },
                isGifticonEnabled = plugins?.gifticon ?: false,
                isCouponEnabled = plugins?.coupon ?: false,
                isTicketEnabled = plugins?.ticket ?: false,
            ),
        )
    }
}
