/*
 * Fetches a category's channels from the server through ChannelHttpClient. The query fields are
 * built by ParamsBuilder from the same params. Only fetchChannels does any work in this source.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource

import com.zenvitec.buzzcore.utils.params.ParamsBuilder
import com.zenvitec.buzzscreen.sdk.feed.data.model.ChannelsParams
import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentChannelResponse
import com.zenvitec.buzzscreen.sdk.feed.network.ChannelHttpClient
import io.reactivex.Single
import javax.inject.Inject

internal class ChannelDataSourceRetrofit @Inject constructor(
    private val channelHttpClient: ChannelHttpClient,
    private val paramsBuilder: ParamsBuilder,
) : ChannelDataSource {
    override fun fetchChannels(params: ChannelsParams): Single<List<ContentChannelResponse>> =
        Single.defer { channelHttpClient.fetchChannels(params.categoryId.toString(), paramsBuilder.build(params)) }
            .map { response ->
                val body = response.body()
                // A non-2xx status or a missing body becomes an error carrying the HTTP status
                // message.
                if (!response.isSuccessful || body == null) {
                    throw Exception(response.message())
                }
                // A body with no channel list counts as a success with an empty list, unlike the
                // cache source, which fails when it has nothing.
                body.channels ?: emptyList()
            }

    /** The server keeps its own lists; nothing to save here. */
    override fun saveChannels(params: ChannelsParams, channels: List<ContentChannelResponse>) {
    }

    /** The server is asked by category only. */
    override fun findChannel(channelId: Long): ContentChannelResponse? = null
}
