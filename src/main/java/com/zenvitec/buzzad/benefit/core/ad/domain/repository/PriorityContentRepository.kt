/*
 * Contract for fetching priority content for a feed unit, delivered as one RxJava Single.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.repository

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse

internal interface PriorityContentRepository {
    /**
     * cursor and clickEvent may be null, and the use case passes enum payload strings here.
     */
    fun requestPriorityContent(
        feedUnitId: String,
        cursor: String?,
        entryType: String,
        clickEvent: String?,
    ): Single<PriorityContentResponse>
}
