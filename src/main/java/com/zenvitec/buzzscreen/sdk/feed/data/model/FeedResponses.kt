/*
 * Gson models of the feed server's JSON answers: categories, channels, articles, ads with their
 * placement settings, and content configuration. The wrapper classes hold nullable lists, so a
 * missing array reads as null. CategoryDataSourceRetrofit and AdsDataSourceV3Retrofit turn that
 * null into an empty list. These classes have no no-argument constructor, so Gson fills them
 * without running one: an absent numeric field stays 0 and an absent boolean stays false.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** One content category as the server lists it; translation is its name in the user's language. */
internal data class ContentCategoryResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("translation") val translation: String?,
    @SerializedName("icon_url") val iconUrl: String?,
)

/**
 * Body of the categories request; only its list is read.
 */
internal data class CategoriesResponse(
    @SerializedName("categories") val categories: List<ContentCategoryResponse>?,
)

/** One content channel (a publisher) as the server lists it. */
internal data class ContentChannelResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("icon_url") val iconUrl: String?,
)

/**
 * Body of a channel list request. The same channel objects are what ChannelCachePreferenceStore
 * writes to preferences as JSON.
 */
internal data class ChannelsResponse(
    @SerializedName("channels") val channels: List<ContentChannelResponse>?,
)

/**
 * One article of a channel. click_url goes through the server (it counts the click), source_url is
 * the publisher's page, which share and "open in browser" use.
 */
internal data class ContentResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("click_url") val clickUrl: String?,
    @SerializedName("source_url") val sourceUrl: String?,
    @SerializedName("landing_type") val landingType: String?,
    @SerializedName("clean_mode") val cleanMode: Int,
    @SerializedName("created_at") val createdAt: Long,
    @SerializedName("channel") val channel: ContentChannelResponse?,
    @SerializedName("extra") val extra: Map<String, String>?,
)

/**
 * Body of one page of a channel's articles. CampaignRepositoryImpl passes hasMore on as the second
 * value of its pair, and a missing flag reads false.
 */
internal data class ContentsResponse(
    @SerializedName("contents") val contents: List<ContentResponse>?,
    @SerializedName("has_more") val hasMore: Boolean,
)

/** One ad of the feed; its creative is read by the SDK's Creative parser. */
internal data class AdResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("creative") val creative: JsonObject?,
    @SerializedName("ad_report_data") val adReportData: String?,
    @SerializedName("extra") val extra: Map<String, String>?,
)

/**
 * Body of the ads request. AdsDataSourceV3Retrofit stores settings only when they are present and
 * returns just the ads.
 */
internal data class AdsResponse(
    @SerializedName("ads") val ads: List<AdResponse>?,
    @SerializedName("settings") val settings: FeedAdsSettings?,
)

/** Where ads go between the articles: the first ad's position and the gap between ads. */
internal data class FeedAdsSettings(
    @SerializedName("first_ad_position") val firstAdPosition: Int,
    @SerializedName("ad_interval") val adInterval: Int,
)

/**
 * Content configuration; the landing types arrive as a JSON list.
 */
internal data class ContentConfigResponse(
    @SerializedName("landing_types") val landingTypes: List<String>?,
    @SerializedName("clean_mode") val cleanMode: Int,
)
