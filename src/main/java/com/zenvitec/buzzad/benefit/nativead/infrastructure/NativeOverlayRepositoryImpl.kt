/*
 * Persists native overlay state in a DataStore under fixed string keys: the last close and hide
 * times, the last priority content cursor and the last click event. Each save overwrites one key
 * and the matching load reads it back. Timestamps default to 0 when absent, the cursor may be
 * null, and the click event is stored as its payload string and rebuilt through
 * PriorityContentClickEvent.fromPayload.
 */
package com.zenvitec.buzzad.benefit.nativead.infrastructure

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayRepository

internal class NativeOverlayRepositoryImpl(private val dataStore: DataStore): NativeOverlayRepository {

    // record the last time event when user closed the overlay
    override fun saveLastClosedTimestamp(timestamp: Long) {
        dataStore.set(
            KEY_NATIVE_OVERLAY_LAST_CLOSED_TIMESTAMP,
            timestamp,
        )
    }

    override fun loadLastClosedTimestamp(): Long {
        return dataStore.get(
            KEY_NATIVE_OVERLAY_LAST_CLOSED_TIMESTAMP,
            Long::class.java,
        ) ?: 0
    }

    override fun saveLastHiddenTimestamp(timestamp: Long) {
        dataStore.set(
            KEY_NATIVE_OVERLAY_LAST_HIDDEN_TIMESTAMP,
            timestamp,
        )
    }

    override fun loadLastHiddenTimestamp(): Long {
        return dataStore.get(
            KEY_NATIVE_OVERLAY_LAST_HIDDEN_TIMESTAMP,
            Long::class.java,
        ) ?: 0
    }

    override fun saveLastPriorityContentCursor(cursor: String) {
        dataStore.set(
            KEY_NATIVE_OVERLAY_LAST_PRIORITY_CONTENT_CURSOR,
            cursor,
        )
    }

    /**
     * Returns null when no cursor has been stored, unlike the timestamp loads, which fall back to
     * 0.
     */
    override fun loadLastPriorityContentCursor(): String? {
        return dataStore.get(
            KEY_NATIVE_OVERLAY_LAST_PRIORITY_CONTENT_CURSOR,
            String::class.java,
        )
    }

    /**
     * Only the payload string is written, so the event can be rebuilt only from what payload
     * holds.
     */
    override fun saveLastClickEvent(clickEvent: PriorityContentClickEvent) {
        dataStore.set(
            KEY_NATIVE_OVERLAY_LAST_CLICK_EVENT,
            clickEvent.payload,
        )
    }

    /**
     * Passes the stored string, or null when none exists, to fromPayload, which decides whether an
     * event comes back.
     */
    override fun loadLastClickEvent(): PriorityContentClickEvent? {
        return PriorityContentClickEvent.fromPayload(
            dataStore.get(
                KEY_NATIVE_OVERLAY_LAST_CLICK_EVENT,
                String::class.java,
            )
        )
    }

    /**
     * All keys share one namespace prefix; renaming any of them leaves values saved under the old
     * key unread.
     */
    companion object {
        //NativeOverlay 닫기 타임스탬프를 저장한다.
        private const val KEY_NATIVE_OVERLAY_LAST_CLOSED_TIMESTAMP =
            "com.zenvitec.buzzad.benefit.nativead.data.KEY_NATIVE_OVERLAY_LAST_CLOSED_TIMESTAMP"

        //NativeOverlay 숨기기 타임스탬프를 저장한다.
        private const val KEY_NATIVE_OVERLAY_LAST_HIDDEN_TIMESTAMP =
            "com.zenvitec.buzzad.benefit.nativead.data.KEY_NATIVE_OVERLAY_LAST_HIDDEN_TIMESTAMP"
        //NativeOverlay 노출한 마지막 커서를 저장한다.
        private const val KEY_NATIVE_OVERLAY_LAST_PRIORITY_CONTENT_CURSOR =
            "com.zenvitec.buzzad.benefit.nativead.data.KEY_NATIVE_OVERLAY_LAST_PRIORITY_CONTENT_CURSOR"

        //기준 가장 최근에 클릭한 컨텐츠(PriorityContent)를 저장한다.
        private const val KEY_NATIVE_OVERLAY_LAST_CLICK_EVENT =
            "com.zenvitec.buzzad.benefit.nativead.data.KEY_NATIVE_OVERLAY_LAST_CLICK_EVENT"
    }
}
