/*
 * Contract shared by the remote and local channel sources that FeedChannelRepository combines.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource

import com.zenvitec.buzzscreen.sdk.feed.data.model.ChannelsParams
import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentChannelResponse
import io.reactivex.Single

/**
 * Channels from the server (@Remote) or from the cache (@Local); only the cache keeps what it is
 * given.
 */
internal interface ChannelDataSource {
    fun fetchChannels(params: ChannelsParams): Single<List<ContentChannelResponse>>
    fun saveChannels(params: ChannelsParams, channels: List<ContentChannelResponse>)
    /**
     * Null when the id is unknown; CampaignRepositoryImpl uses it for articles sent without a
     * channel.
     */
    fun findChannel(channelId: Long): ContentChannelResponse?
}
