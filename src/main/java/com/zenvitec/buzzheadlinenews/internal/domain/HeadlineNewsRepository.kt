/*
 * Domain contract for fetching headlines by request; the data layer's repository implementation
 * fulfils it by delegation.
 */
package com.zenvitec.buzzheadlinenews.internal.domain

import com.zenvitec.buzzheadlinenews.HeadlineNews
import com.zenvitec.buzzheadlinenews.internal.data.model.HeadlineNewsRequest

internal interface HeadlineNewsRepository {
    suspend fun getHeadLineNews(headlineNewsRequest: HeadlineNewsRequest): List<HeadlineNews>
}
