package com.zenvitec.buzzscreen.sdk.content.data.source

import com.zenvitec.buzzcore.utils.params.ParamsBuilder
import com.zenvitec.buzzscreen.sdk.feed.data.cache.SessionCache
import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentsParams
import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentsResponse
import com.zenvitec.buzzscreen.sdk.feed.network.CampaignHttpClient
import io.reactivex.Single
import javax.inject.Inject

/**
 * Asks the campaign client for a channel's articles, under the cached feed session when the
 * params carry none. A non-2xx answer fails with the HTTP status message.
 */
internal class ContentsDataSourceRetrofit @Inject constructor(
    private val campaignHttpClient: CampaignHttpClient,
    private val paramsBuilder: ParamsBuilder,
    private val sessionCache: SessionCache,
) : ContentsDataSource {
    /**
     * Inside defer, the session fill-in and the request both happen on subscription, once per
     * subscriber.
     */
    override fun fetchContents(params: ContentsParams): Single<ContentsResponse> = Single.defer {
        if (params.sessionId.isNullOrEmpty()) {
            // This writes into the caller's params object, which keeps the cached session id after
            // the call. An empty string counts as missing.
            params.sessionId = sessionCache.getSessionId()
        }
        // The channel id is passed as text on its own; the remaining fields go through
        // ParamsBuilder.
        campaignHttpClient.fetchContents(params.channelId.toString(), paramsBuilder.build(params))
    }.map { response ->
        val body = response.body()
        // A 2xx answer with no body fails as well, so downstream always receives a body.
        if (!response.isSuccessful || body == null) {
            throw Exception(response.message())
        }
        body
    }
}
