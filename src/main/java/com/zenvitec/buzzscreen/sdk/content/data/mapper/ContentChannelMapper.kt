/*
 * Converts channel entities from the data layer into domain channels, either one at a time or as a
 * whole collection.
 */
package com.zenvitec.buzzscreen.sdk.content.data.mapper

import com.zenvitec.buzzscreen.sdk.content.data.model.ContentChannelEntity
import com.zenvitec.buzzscreen.sdk.content.domain.model.ContentChannel
import javax.inject.Inject

internal class ContentChannelMapper @Inject constructor() {
    /**
     * The id becomes a string, while name, category and icon URL pass through unchanged.
     */
    fun transform(contentChannel: ContentChannelEntity): ContentChannel {
        return ContentChannel(
            contentChannel.id.toString(),
            contentChannel.name,
            contentChannel.category,
            contentChannel.iconUrl,
        )
    }

    /**
     * Keeps the input order; an empty collection yields an empty result.
     */
    fun transform(channels: Collection<ContentChannelEntity>): Collection<ContentChannel> {
        return channels.map { transform(it) }
    }
}
