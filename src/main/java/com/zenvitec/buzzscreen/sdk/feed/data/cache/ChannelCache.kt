/*
 * Contract for storing channel lists per category key and for looking up one channel by id across
 * all of them.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.cache

import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentChannelResponse

/** The channels last seen, by category key, so the lists still show when the server cannot be reached. */
internal interface ChannelCache {
    /**
     * Read side of putChannels for the same category key.
     */
    fun getChannels(category: String): List<ContentChannelResponse>
    fun putChannels(category: String, channels: List<ContentChannelResponse>)

    /** A channel of any cached category, by its id. */
    fun findChannel(channelId: Long): ContentChannelResponse?
}
