/*
 * Contract for fetching the feed's raw ad responses as a single list.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource

import com.zenvitec.buzzscreen.sdk.feed.data.model.AdResponse
import io.reactivex.Single

internal interface AdsDataSource {
    fun fetchAds(): Single<List<AdResponse>>
}
