/*
 * Contract for fetching a feed unit's priority content as a Single, implemented by the Retrofit
 * data source.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse

interface PriorityContentDataSource {
    fun requestPriorityContent(
        feedUnitId: String,
        cursor: String?,
        entryType: String,
        clickEvent: String?,
    ): Single<PriorityContentResponse>
}
