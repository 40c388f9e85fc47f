/*
 * Declares the custom preview message storage the use case works against: the switch, the config,
 * and per-unit show time, impression count, click count and counting day.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig

interface CustomPreviewMessageRepository {
    /**
     * Whether the feature is switched on. getConfig can still return a stored config while this is
     * false.
     */
    fun isEnabled(): Boolean

    fun getConfig(unitId: String): CustomPreviewMessageConfig?

    /** Fetches the config from the server and keeps it (or drops it when the server has none). */
    fun updateConfig(unitId: String)

    fun getLastShownTime(unitId: String): Long

    fun setLastShownTime(unitId: String, time: Long)

    fun getImpressionCount(unitId: String): Int

    fun setImpressionCount(unitId: String, count: Int)

    fun getClickCount(unitId: String): Int

    fun setClickCount(unitId: String, count: Int)

    /**
     * Days since the epoch in local time, the same unit the use case's dayOf produces.
     */
    fun getCountingDay(unitId: String): Long

    fun setCountingDay(unitId: String, day: Long)
}
