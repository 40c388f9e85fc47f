/*
 * The timestamps are saved and loaded as Longs. The cursor and click event loaders may return
 * null, so callers must handle the case where none is available.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent

/**
 * What the overlay remembers between shows: when it was last hidden and closed, the last content
 * cursor and the last click event.
 */
internal interface NativeOverlayRepository {
    fun saveLastClosedTimestamp(timestamp: Long)

    fun loadLastClosedTimestamp(): Long

    fun saveLastHiddenTimestamp(timestamp: Long)

    fun loadLastHiddenTimestamp(): Long

    fun saveLastPriorityContentCursor(cursor: String)

    fun loadLastPriorityContentCursor(): String?

    fun saveLastClickEvent(clickEvent: PriorityContentClickEvent)

    fun loadLastClickEvent(): PriorityContentClickEvent?
}
