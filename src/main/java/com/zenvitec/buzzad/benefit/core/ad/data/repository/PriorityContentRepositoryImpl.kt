/*
 * Forwards priority content requests to the injected PriorityContentDataSource with all four
 * arguments unchanged and returns its Single as is, so results, errors and threading all come from
 * the data source.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.core.ad.data.source.PriorityContentDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.PriorityContentRepository

import javax.inject.Inject

class PriorityContentRepositoryImpl @Inject constructor(
    private val dataSource: PriorityContentDataSource,
) : PriorityContentRepository {
    /**
     * A null cursor or clickEvent is passed along as null, and the data source decides how to send
     * it.
     */
    override fun requestPriorityContent(
        feedUnitId: String,
        cursor: String?,
        entryType: String,
        clickEvent: String?,
    ): Single<PriorityContentResponse> =
        dataSource.requestPriorityContent(
            feedUnitId = feedUnitId,
            cursor = cursor,
            entryType = entryType,
            clickEvent = clickEvent,
        )
}
