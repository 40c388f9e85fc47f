/*
 * Fetches headline news over the network and maps each response item into a HeadlineNews. Each
 * call builds headers from the request, creates a new Retrofit service, calls it, and maps the
 * body. An unsuccessful response, a missing body or a thrown Exception all end in an empty list,
 * not an error.
 */
package com.zenvitec.buzzheadlinenews.internal.data.source

import com.zenvitec.buzzheadlinenews.HeadlineNews
import com.zenvitec.buzzheadlinenews.internal.data.HeaderBuilder
import com.zenvitec.buzzheadlinenews.internal.data.HeadlineMapper
import com.zenvitec.buzzheadlinenews.internal.data.HeadlineNewsService
import com.zenvitec.buzzheadlinenews.internal.data.RetrofitHelper
import com.zenvitec.buzzheadlinenews.internal.data.model.HeadlineNewsRequest
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.endpoint.ServerUrlSettings
import javax.inject.Inject

internal class HeadlineNewsRemoteDataSource @Inject constructor() : HeadlineNewsDataSource {

    override suspend fun getHeadlineNews(headlineNewsRequest: HeadlineNewsRequest): List<HeadlineNews> {
        // Headers come from the request's own header fields, so the service is rebuilt on every
        // call instead of being kept in a field.
        val headerInfo = HeaderBuilder().buildHeader(headlineNewsRequest.requestHeader)
        val headlineNewsDataService = RetrofitHelper.getRetrofit(
            ServerUrlSettings.localize("https://api.rc.news-provider.example"),
            headerInfo
        ).create(HeadlineNewsService::class.java)
        try {
            val headlineNewsResponse =
                headlineNewsDataService.getHeadLineNews(headlineNewsRequest.requestParams)
            // Retrofit counts only 2xx codes as successful; any other status is logged and
            // returned as no headlines, so callers cannot tell an error from an empty feed.
            if (!headlineNewsResponse.isSuccessful) {
                BuzzLog.e("HeadlineNewsRemoteDataSource", "getHeadlineNews is failed")
                return emptyList()
            }

            // A successful response can still have a null body; that case also returns an empty
            // list, but without logging.
            val headlineNewsResponseBody = headlineNewsResponse.body() ?: return emptyList()
            return headlineNewsResponseBody.map {
                // Every item is mapped with the same app id, ad id and device id, all taken from
                // the request.
                val headlineMapper =
                    HeadlineMapper(
                        headlineNewsRequest.appId,
                        headlineNewsRequest.requestHeader.adId,
                        headlineNewsRequest.requestHeader.deviceId
                    )
                headlineMapper.map(it)
            }
        } catch (e: Exception) {
            // Catches exceptions from both the network call and the mapping, and logs the same
            // message for either.
            BuzzLog.e("HeadlineNewsRemoteDataSource", "HeadlineMapper job is failed")
            return emptyList()
        }
    }

    companion object
}
