/*
 * Implements HeadlineNewsRepository by handing each request to the injected data source and
 * returning its list unchanged. Empty and failed results therefore behave exactly as that source
 * defines them.
 */
package com.zenvitec.buzzheadlinenews.internal.data

import com.zenvitec.buzzheadlinenews.HeadlineNews
import com.zenvitec.buzzheadlinenews.internal.data.model.HeadlineNewsRequest
import com.zenvitec.buzzheadlinenews.internal.data.source.HeadlineNewsDataSource
import com.zenvitec.buzzheadlinenews.internal.domain.HeadlineNewsRepository
import javax.inject.Inject

/**
 * Forwards every call to the data source.
 */
internal class HeadlineNewsRepositoryImpl @Inject constructor(
    private val source: HeadlineNewsDataSource
) : HeadlineNewsRepository {
    override suspend fun getHeadLineNews(headlineNewsRequest: HeadlineNewsRequest): List<HeadlineNews> {
        return source.getHeadlineNews(headlineNewsRequest)
    }
}
