/*
 * Combines a remote and a local ChannelDataSource so that one Single yields channels, refreshing
 * the local copy on every remote success.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.repository

import com.zenvitec.buzzscreen.sdk.feed.data.model.ChannelsParams
import com.zenvitec.buzzscreen.sdk.feed.data.model.mapper.ContentChannelResponseDataMapper
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.ChannelDataSource
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentChannel
import com.zenvitec.buzzscreen.sdk.feed.domain.repository.ChannelRepository
import com.zenvitec.dagger.base.qualifier.Local
import com.zenvitec.dagger.base.qualifier.Remote
import io.reactivex.Single
import javax.inject.Inject

/**
 * Channels come from the server and are cached per category; when the server fails, the cached
 * list of that category is used, and with none cached the server's error stands.
 */
internal class FeedChannelRepository @Inject constructor(
    @Local private val localDataSource: ChannelDataSource,
    @Remote private val remoteDataSource: ChannelDataSource,
    private val mapper: ContentChannelResponseDataMapper,
) : ChannelRepository {
    /**
     * The save runs before mapping. An exception it throws also lands in onErrorResumeNext, so the
     * local list is read instead. Any error from the local source is replaced by the remote one,
     * so callers see why the server failed. Both paths end in the same mapper.
     */
    override fun fetchChannels(params: ChannelsParams): Single<List<ContentChannel>> =
        remoteDataSource.fetchChannels(params)
            .doOnSuccess { localDataSource.saveChannels(params, it) }
            .onErrorResumeNext { error: Throwable ->
                localDataSource.fetchChannels(params).onErrorResumeNext(Single.error(error))
            }
            .map { mapper.transform(it) }
}
