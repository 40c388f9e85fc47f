/*
 * Declares the campaign data that the feed use cases subscribe to. Each call returns a Single or
 * Completable, and the caller picks the schedulers.
 */
package com.zenvitec.buzzscreen.sdk.feed.domain.repository

import android.util.Pair
import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentsParams
import com.zenvitec.buzzscreen.sdk.feed.domain.model.Campaign
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentCategory
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ReportCampaignParams
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The feed's campaigns: categories, the articles of a channel (with whether more follow), its ads,
 * and reports about them.
 */
internal interface CampaignRepository {
    fun fetchCategories(): Single<List<ContentCategory>>
    /**
     * Pair.first is the page of campaigns. Pair.second is the has-more flag, which
     * FetchContentsUseCase passes on unchanged.
     */
    fun fetchContents(params: ContentsParams): Single<Pair<List<Campaign>, Boolean>>
    fun fetchAds(): Single<List<Campaign>>
    /**
     * extra may be null when the campaign carries no extra report fields.
     */
    fun reportCampaign(params: ReportCampaignParams, extra: Map<String, String>?): Completable
}
