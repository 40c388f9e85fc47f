/*
 * Contract for fetching the raw channels response for an ids string.
 */
package com.zenvitec.buzzscreen.sdk.content.data.source

import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.content.data.model.ContentChannelsResponse

internal interface ContentV1DataSource {
    fun fetchChannels(ids: String): Single<ContentChannelsResponse>
}
