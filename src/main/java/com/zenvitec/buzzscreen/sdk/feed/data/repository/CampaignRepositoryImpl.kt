/*
 * Implements the campaign repository over separate sources for categories, articles, ads and
 * reports. Categories pass through the channel mapper. Articles are fetched only while the device
 * reports a network, and each is mapped with a channel attached. Ads are mapped, then kept only if
 * the campaign loader accepts them. Reports are converted to the report source's parameters before
 * sending.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.repository

import android.content.Context
import android.util.Pair
import com.zenvitec.buzzcore.utils.DeviceUtils
import com.zenvitec.buzzscreen.sdk.content.data.source.ContentsDataSource
import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentChannelResponse
import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentsParams
import com.zenvitec.buzzscreen.sdk.feed.data.model.mapper.AdDataMapper
import com.zenvitec.buzzscreen.sdk.feed.data.model.mapper.ContentChannelResponseDataMapper
import com.zenvitec.buzzscreen.sdk.feed.data.model.mapper.ReportCampaignParamsMapper
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.AdsDataSource
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.CategoryDataSource
import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.ChannelDataSource
import com.zenvitec.buzzscreen.sdk.feed.domain.model.Campaign
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentCategory
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ReportCampaignParams
import com.zenvitec.buzzscreen.sdk.feed.domain.repository.CampaignRepository
import com.zenvitec.buzzscreen.sdk.loader.CampaignLoader
import com.zenvitec.buzzscreen.sdk.report.data.datasource.ReportDataSource
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The feed's campaigns: categories, the articles of a channel and the ads between them (ads count
 * only when the loader can get them ready to show), and reports about them.
 */
internal class CampaignRepositoryImpl @Inject constructor(
    private val context: Context,
    private val adsDataSource: AdsDataSource,
    private val contentsDataSource: ContentsDataSource,
    private val categoryDataSource: CategoryDataSource,
    private val channelDataSourceCache: ChannelDataSource,
    private val adDataMapper: AdDataMapper,
    private val campaignLoader: CampaignLoader<Campaign>,
    private val reportDataSource: ReportDataSource,
    private val reportCampaignParamsMapper: ReportCampaignParamsMapper,
) : CampaignRepository {
    /**
     * Built here rather than injected; only fetchCategories uses it.
     */
    private val channelMapper = ContentChannelResponseDataMapper()

    override fun fetchCategories(): Single<List<ContentCategory>> =
        categoryDataSource.fetchCategories().map { categories -> categories.map { channelMapper.transformCategory(it) } }

    /**
     * Offline it fails at once. An article the server sent without its channel gets the one the
     * channel lists cached under that id, or a bare channel of the asked id.
     */
    override fun fetchContents(params: ContentsParams): Single<Pair<List<Campaign>, Boolean>> =
        Single.defer {
            // Inside defer, the check runs when the Single is subscribed, so each subscription or
            // retry looks at the network afresh.
            if (!DeviceUtils.isNetworkConnected(context)) {
                // Delivered as an error of the Single, not thrown to the caller.
                Single.error(IllegalStateException("network is not connected"))
            } else {
                contentsDataSource.fetchContents(params)
            }
        }.map { response ->
            val campaigns: MutableList<Campaign> = (response.contents ?: emptyList()).map { content ->
                if (content.channel != null) {
                    adDataMapper.transform(content)
                } else {
                    // A params with no channel id falls back to 0, both for the lookup and for the
                    // bare channel.
                    val channelId = params.channelId ?: 0L
                    val channel = channelDataSourceCache.findChannel(channelId)
                        ?: ContentChannelResponse(channelId, "", "", "")
                    // Only the channel is replaced. For an article of channel 42 that came without
                    // a channel, a known 42 supplies its name and icon; an unknown one gives
                    // ContentChannelResponse(42, "", "", "").
                    adDataMapper.transform(content.copy(channel = channel))
                }
            }.toMutableList()
            // A body without contents gives an empty list, and hasMore is passed on as sent.
            Pair<List<Campaign>, Boolean>(campaigns, response.hasMore)
        }

    /**
     * campaignLoader.load decides for each ad; the ones it rejects are dropped and the rest keep
     * their server order. An ad whose creative failed to parse still reaches the loader, with a
     * null creative.
     */
    override fun fetchAds(): Single<List<Campaign>> =
        adsDataSource.fetchAds().map { ads -> ads.map { adDataMapper.transform(it) }.filter { campaignLoader.load(it) } }

    /**
     * extra goes to the report source unchanged, null included.
     */
    override fun reportCampaign(params: ReportCampaignParams, extra: Map<String, String>?): Completable =
        reportDataSource.reportCampaign(reportCampaignParamsMapper.transform(params), extra)
}
