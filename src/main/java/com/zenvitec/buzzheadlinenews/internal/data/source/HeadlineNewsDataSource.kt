/*
 * Declares the source that answers a headline request with a list of HeadlineNews; the repository
 * implementation returns its answer as is.
 */
package com.zenvitec.buzzheadlinenews.internal.data.source

import com.zenvitec.buzzheadlinenews.HeadlineNews
import com.zenvitec.buzzheadlinenews.internal.data.model.HeadlineNewsRequest

internal interface HeadlineNewsDataSource {
    /**
     * The headlines for the request; empty when there are none or the request failed.
     */
    suspend fun getHeadlineNews(headlineNewsRequest: HeadlineNewsRequest): List<HeadlineNews>
}
