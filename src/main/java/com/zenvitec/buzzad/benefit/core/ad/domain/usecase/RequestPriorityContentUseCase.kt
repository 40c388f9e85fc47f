/*
 * Converts the typed entry-type and click-event enums into their payload strings, then hands the
 * request to the injected PriorityContentRepository and returns its Single unchanged.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentEntryType
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.PriorityContentRepository

import javax.inject.Inject

internal class RequestPriorityContentUseCase @Inject constructor(
    private val priorityContentRepository: PriorityContentRepository,
) {
    /**
     * cursor is passed through as given, and a null clickEvent stays null, while
     * NATIVE_OVERLAY_CLICK, for example, is sent as "click".
     */
    fun requestPriorityContent(
        feedUnitId: String,
        cursor: String?,
        entryType: PriorityContentEntryType,
        clickEvent: PriorityContentClickEvent?,
    ): Single<PriorityContentResponse> {
        return priorityContentRepository.requestPriorityContent(
            feedUnitId = feedUnitId,
            cursor = cursor,
            entryType = entryType.payload,
            clickEvent = clickEvent?.payload,
        )
    }
}
