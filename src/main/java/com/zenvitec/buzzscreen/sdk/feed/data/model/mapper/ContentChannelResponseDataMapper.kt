/*
 * Maps channel and category responses to domain models, keeping the ids and turning absent strings
 * into empty ones. For a category's display name, an empty translation counts as missing, and with
 * no name either the label is empty.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.model.mapper

import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentCategoryResponse
import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentChannelResponse
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentCategory
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentChannel
import javax.inject.Inject

/** Server channels and categories to the feed's models; missing texts become empty ones. */
internal class ContentChannelResponseDataMapper @Inject constructor() {
    fun transform(channel: ContentChannelResponse): ContentChannel =
        ContentChannel(channel.id, channel.name ?: "", channel.category ?: "", channel.iconUrl ?: "")

    /**
     * Keeps the input order; an empty list maps to an empty list.
     */
    fun transform(channels: List<ContentChannelResponse>): List<ContentChannel> = channels.map { transform(it) }

    /** A category without a translation shows its key. */
    fun transformCategory(category: ContentCategoryResponse): ContentCategory =
        ContentCategory(
            category.id,
            category.name ?: "",
            category.translation?.takeIf { it.isNotEmpty() } ?: category.name ?: "",
            category.iconUrl ?: "",
        )
}
