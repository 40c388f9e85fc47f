/*
 * Mirrors the server's JSON for Gson: tabs hold named filters, and each filter holds the request
 * parameters that the feed's item loader takes.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

/** The feed layout as the server sends it (the "buzzad_feed_layout" remote config of a unit). */
data class FeedRemoteConfig(
    @SerializedName("tabs") val tabs: List<Tab>?,
    /** How long the layout may be kept, in seconds; the SDK's own lifespan when absent. */
    @SerializedName("ttl_sec") val ttlSec: Long? = null,
) {
    data class Tab(
        @SerializedName("name") val name: String?,
        @SerializedName("filters") val filters: List<Filter>?,
    )

    /**
     * The mapper drops a filter without a name and gives a filter without a request an empty one.
     */
    data class Filter(
        @SerializedName("name") val name: String?,
        @SerializedName("request") val request: RequestData?,
    )

    /**
     * Every field defaults to null, so a request with missing keys still builds; the mapper turns
     * a null shouldLoadArticle into false and passes the rest on as they are.
     */
    data class RequestData(
        @SerializedName("revenue_types") val revenueTypes: List<String>? = null,
        @SerializedName("categories") val categories: List<String>? = null,
        @SerializedName("cps_categories") val cpsCategories: List<String>? = null,
        @SerializedName("should_load_article") val shouldLoadArticle: Boolean? = null,
        @SerializedName("request_target") val requestTarget: String? = null,
        @SerializedName("adnetwork_campaign_types") val adnetworkCampaignTypes: List<String>? = null,
        @SerializedName("force_revenue_types") val forceRevenueTypes: List<String>? = null,
    )
}
