/*
 * Contract for loading a channel's contents. ContentsDataSourceRetrofit fetches them through
 * CampaignHttpClient and fails the Single on an unusable answer.
 */
package com.zenvitec.buzzscreen.sdk.content.data.source

import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentsParams
import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentsResponse
import io.reactivex.Single

/** The articles of a feed channel. */
internal interface ContentsDataSource {
    fun fetchContents(params: ContentsParams): Single<ContentsResponse>
}
