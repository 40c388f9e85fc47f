/*
 * Keeps the custom preview message's per-unit display state in DataStore, one key per value with
 * the unit id appended, so units never share counts. Each getter returns a fixed default when
 * nothing has been stored.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import javax.inject.Inject

/**
 * How the custom preview message did on this device: when it last showed, how often today, and
 * how often it was clicked.
 */
class CustomPreviewMessageStateLocalDataSource @Inject constructor(
    private val dataStore: DataStore,
) {
    /**
     * The default of 0 means never shown. canShowCustomPreviewMessage treats 0 as no interval to
     * wait.
     */
    fun getLastShownTime(unitId: String): Long = dataStore.get("pop-custom-preview-last-shown-$unitId", Long::class.java) ?: 0L

    fun setLastShownTime(unitId: String, time: Long) = dataStore.set("pop-custom-preview-last-shown-$unitId", time)

    /**
     * Counts impressions for the day recorded by setCountingDay. The use case resets it to 0 when
     * the day changes.
     */
    fun getImpressionCount(unitId: String): Int = dataStore.get("pop-custom-preview-impressions-$unitId", Int::class.java) ?: 0

    fun setImpressionCount(unitId: String, count: Int) = dataStore.set("pop-custom-preview-impressions-$unitId", count)

    /**
     * The click count is never reset by the shown code; it only grows.
     */
    fun getClickCount(unitId: String): Int = dataStore.get("pop-custom-preview-clicks-$unitId", Int::class.java) ?: 0

    fun setClickCount(unitId: String, count: Int) = dataStore.set("pop-custom-preview-clicks-$unitId", count)

    /** The day (days since the epoch, local time) the impression count belongs to. */
    fun getCountingDay(unitId: String): Long = dataStore.get("pop-custom-preview-day-$unitId", Long::class.java) ?: -1L

    /**
     * The getter's default of -1 makes the first resetFrequencyCappingCountIfNeeded see a
     * different day, so it records today and sets the impression count to 0.
     */
    fun setCountingDay(unitId: String, day: Long) = dataStore.set("pop-custom-preview-day-$unitId", day)
}
