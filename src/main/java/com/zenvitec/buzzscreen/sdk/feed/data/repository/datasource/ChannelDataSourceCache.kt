/*
 * Serves a category's channels from ChannelCache, using the category id turned into a string as
 * the key, and stores lists back under the same key. fetchChannels reads the cache only when the
 * Single is subscribed, and findChannel looks up one channel by id.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource

import com.zenvitec.buzzscreen.sdk.feed.data.cache.ChannelCache
import com.zenvitec.buzzscreen.sdk.feed.data.model.ChannelsParams
import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentChannelResponse
import io.reactivex.Single
import javax.inject.Inject

/** Nothing cached for the category is an error, so the caller can tell it from an empty list. */
internal class ChannelDataSourceCache @Inject constructor(
    private val channelCache: ChannelCache,
) : ChannelDataSource {
    /**
     * For category 7, this reads key "7". saveChannels must keep writing with the same toString
     * key, or reads will miss.
     */
    override fun fetchChannels(params: ChannelsParams): Single<List<ContentChannelResponse>> =
        Single.fromCallable {
            val channels = channelCache.getChannels(params.categoryId.toString())
            if (channels.isEmpty()) {
                throw NoSuchElementException("no cached channels for category ${params.categoryId}")
            }
            channels
        }

    override fun saveChannels(params: ChannelsParams, channels: List<ContentChannelResponse>) {
        channelCache.putChannels(params.categoryId.toString(), channels)
    }

    /**
     * Passes the lookup straight to ChannelCache and returns null when the cache gives null.
     */
    override fun findChannel(channelId: Long): ContentChannelResponse? = channelCache.findChannel(channelId)
}
