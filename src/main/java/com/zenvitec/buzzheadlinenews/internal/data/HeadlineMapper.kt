/*
 * One instance holds the app, ad and device ids and is reused for every headline. map depends only
 * on its input plus those ids. Missing fields become empty strings, so HeadlineNews never receives
 * null text.
 */
package com.zenvitec.buzzheadlinenews.internal.data

import android.net.Uri
import com.zenvitec.buzzheadlinenews.HeadlineNews
import com.zenvitec.buzzheadlinenews.internal.data.model.HeadlineNewsResponse

/**
 * Turns a server headline into what the ticker shows. The landing url carries the app, ad and device ids, so the
 * news page can credit the reader.
 */
internal class HeadlineMapper(
    private val appId: String,
    private val adId: String,
    private val deviceId: String
) {
    fun map(response: HeadlineNewsResponse): HeadlineNews {
        // appendQueryParameter encodes each value and keeps any existing query, so "a?x=1" becomes
        // "a?x=1&app_id=…&ad_id=…&device_id=…". A null url gives just
        // "?app_id=…&ad_id=…&device_id=…".
        val newsUrl = Uri.parse(response.url.orEmpty()).buildUpon()
            .appendQueryParameter("app_id", appId)
            .appendQueryParameter("ad_id", adId)
            .appendQueryParameter("device_id", deviceId)
            .build()
            .toString()
        return HeadlineNews(
            title = response.title.orEmpty(),
            newsUrl = newsUrl,
            category = response.category.orEmpty()
        )
    }
}
