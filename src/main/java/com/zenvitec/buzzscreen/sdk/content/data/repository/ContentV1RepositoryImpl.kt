/*
 * Fetches the raw channels for the given ids from the data source and passes the map's values to
 * the mapper, emitting the mapped collection.
 */
package com.zenvitec.buzzscreen.sdk.content.data.repository

import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.content.data.mapper.ContentChannelMapper
import com.zenvitec.buzzscreen.sdk.content.data.source.ContentV1DataSource
import com.zenvitec.buzzscreen.sdk.content.domain.ContentV1Repository
import com.zenvitec.buzzscreen.sdk.content.domain.model.ContentChannel
import javax.inject.Inject

internal class ContentV1RepositoryImpl @Inject constructor(
    private val contentV1DataSource: ContentV1DataSource,
    private val contentChannelMapper: ContentChannelMapper
) : ContentV1Repository {

    override fun fetchChannels(ids: String): Single<Collection<ContentChannel>> {
        // The response map's keys and status are dropped, and errors from the data source reach
        // subscribers unchanged.
        return contentV1DataSource.fetchChannels(ids)
            .flatMap { Single.just(contentChannelMapper.transform(it.channelsMap.values)) }
    }
}
