/*
 * Requests ads with parameters built from AdsParams and checks the HTTP answer. Each good answer
 * also records its placement settings.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource

import com.zenvitec.buzzcore.utils.params.ParamsBuilder
import com.zenvitec.buzzscreen.sdk.feed.data.cache.SettingsCache
import com.zenvitec.buzzscreen.sdk.feed.data.model.AdResponse
import com.zenvitec.buzzscreen.sdk.feed.data.model.AdsParams
import com.zenvitec.buzzscreen.sdk.feed.network.CampaignHttpClient
import io.reactivex.Single
import javax.inject.Inject

/**
 * The feed's ads from the v3 ads endpoint. The placement settings of the answer are kept in the
 * settings cache; a non-2xx answer fails with the HTTP status message.
 */
internal class AdsDataSourceV3Retrofit @Inject constructor(
    private val campaignHttpClient: CampaignHttpClient,
    private val settingsCache: SettingsCache,
    private val paramsBuilder: ParamsBuilder,
) : AdsDataSource {
    /**
     * Deferred so the parameters are built at subscription, and built afresh on each retry.
     */
    override fun fetchAds(): Single<List<AdResponse>> =
        Single.defer { campaignHttpClient.fetchAds(paramsBuilder.build(AdsParams())) }
            .map { response ->
                val body = response.body()
                // A 2xx answer with no body fails too.
                if (!response.isSuccessful || body == null) {
                    throw Exception(response.message())
                }
                // Saved before the ads are returned, even when the ad list is empty. Without
                // settings in the answer, the cache keeps what it had.
                body.settings?.let { settingsCache.putAdsSettings(it.firstAdPosition, it.adInterval) }
                body.ads ?: emptyList()
            }
}
