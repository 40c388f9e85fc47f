/*
 * Holds the options for one native ad request and turns them into the ad server's query map with
 * toQuery. Each Builder setter stores its value and returns the same builder, so calls chain, and
 * build copies the builder's current values into a new instance. Changing the builder afterwards
 * does not alter an instance already built. Defaults are: no count, both creative flags on,
 * refresh on, and no filters.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

/**
 * What a NativeAdLoader asks the ad server for: how many ads, which creative kinds the caller can
 * show, and whether to start over (refresh) or continue after the last ads.
 */
class NativeAdLoaderParams private constructor(builder: Builder) {
    /**
     * A null count leaves "count" out of the query entirely instead of sending some default.
     */
    val count: Int? = builder.count
    val imageTypesEnabled: Boolean = builder.imageTypesEnabled
    val sdkBannerLargeTypeEnabled: Boolean = builder.sdkBannerLargeTypeEnabled
    val refresh: Boolean = builder.refresh
    val revenueTypes: List<String>? = builder.revenueTypes
    val categories: List<String>? = builder.categories
    val cpsCategories: List<String>? = builder.cpsCategories
    val requestTarget: String? = builder.requestTarget
    val adnetworkCampaignTypes: List<String>? = builder.adnetworkCampaignTypes

    /**
     * A LinkedHashMap keeps the keys in the order they are put. The three flags are always sent.
     * Each list is joined with commas, so revenueTypes ["a", "b"] is sent as "a,b". A null or
     * empty list, or an empty requestTarget, adds no key at all, so an empty filter is sent the
     * same way as no filter.
     */
    fun toQuery(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
        count?.let { put("count", it) }
        put("image_types_enabled", imageTypesEnabled)
        put("sdk_banner_large_type_enabled", sdkBannerLargeTypeEnabled)
        put("refresh", refresh)
        revenueTypes?.takeIf { it.isNotEmpty() }?.let { put("revenue_types", it.joinToString(",")) }
        categories?.takeIf { it.isNotEmpty() }?.let { put("categories", it.joinToString(",")) }
        cpsCategories?.takeIf { it.isNotEmpty() }?.let { put("cps_categories", it.joinToString(",")) }
        requestTarget?.takeIf { it.isNotEmpty() }?.let { put("request_target", it) }
        adnetworkCampaignTypes?.takeIf { it.isNotEmpty() }?.let { put("adnetwork_campaign_types", it.joinToString(",")) }
    }

    class Builder {
        internal var count: Int? = null
        internal var imageTypesEnabled = true
        internal var sdkBannerLargeTypeEnabled = true
        /**
         * A builder that never calls refresh asks the server to start over rather than continue.
         */
        internal var refresh = true
        internal var revenueTypes: List<String>? = null
        internal var categories: List<String>? = null
        internal var cpsCategories: List<String>? = null
        internal var requestTarget: String? = null
        internal var adnetworkCampaignTypes: List<String>? = null

        fun count(count: Int?) = apply { this.count = count }

        fun imageTypesEnabled(enabled: Boolean) = apply { this.imageTypesEnabled = enabled }

        fun sdkBannerLargeTypeEnabled(enabled: Boolean) = apply { this.sdkBannerLargeTypeEnabled = enabled }

        fun refresh(refresh: Boolean) = apply { this.refresh = refresh }

        fun revenueTypes(revenueTypes: List<String>?) = apply { this.revenueTypes = revenueTypes }

        fun categories(categories: List<String>?) = apply { this.categories = categories }

        fun cpsCategories(cpsCategories: List<String>?) = apply { this.cpsCategories = cpsCategories }

        fun requestTarget(requestTarget: String?) = apply { this.requestTarget = requestTarget }

        fun adnetworkCampaignTypes(types: List<String>?) = apply { this.adnetworkCampaignTypes = types }

        fun build() = NativeAdLoaderParams(this)
    }
}
