/*
 * Declares the channel lookup that FetchChannelsUseCase subscribes to, returning a category's
 * channels as ContentChannel values in one Single.
 */
package com.zenvitec.buzzscreen.sdk.feed.domain.repository

import com.zenvitec.buzzscreen.sdk.feed.data.model.ChannelsParams
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentChannel
import io.reactivex.Single

/** The channels of a category. */
internal interface ChannelRepository {
    fun fetchChannels(params: ChannelsParams): Single<List<ContentChannel>>
}
