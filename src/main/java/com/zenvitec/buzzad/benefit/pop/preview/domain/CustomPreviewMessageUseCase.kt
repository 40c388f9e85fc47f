/*
 * Decides whether one unit's custom preview message may show, and keeps its counters. The config
 * is read from the repository on every access. Call resetFrequencyCappingCountIfNeeded before
 * canShowCustomPreviewMessage, otherwise yesterday's impression count can still block today. After
 * a show, setLastShownTime and increaseImpressionCount feed the interval and daily cap checks.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The custom preview message of a pop unit: whether it may show now (its period, its hours, its
 * daily cap and its interval), and the counts of its impressions and clicks.
 */
class CustomPreviewMessageUseCase @Inject constructor(
    private val unitId: String,
    private val repository: CustomPreviewMessageRepository,
) {
    /**
     * Not cached: each read, including the message, landingUrl and iconUrl below, loads and parses
     * the config again.
     */
    val customPreviewMessageConfig: CustomPreviewMessageConfig?
        get() = repository.getConfig(unitId)

    val message: String?
        get() = customPreviewMessageConfig?.message

    val landingUrl: String?
        get() = customPreviewMessageConfig?.landingUrl

    val iconUrl: String?
        get() = customPreviewMessageConfig?.iconUrl

    fun updateConfig() {
        repository.updateConfig(unitId)
    }

    /** A new day starts a new daily count. */
    @JvmOverloads
    fun resetFrequencyCappingCountIfNeeded(now: Long = System.currentTimeMillis()) {
        // Compares local calendar days. A count made late yesterday is cleared on the first call
        // after local midnight.
        val today = dayOf(now)
        if (repository.getCountingDay(unitId) != today) {
            repository.setCountingDay(unitId, today)
            repository.setImpressionCount(unitId, 0)
        }
    }

    fun canShowCustomPreviewMessage(timestamp: Long): Boolean {
        // The checks run in order, and any failure returns false: switched on, a stored config, a
        // non-empty message, inside period and hours, under the daily cap, past the interval.
        if (!repository.isEnabled()) return false
        val config = customPreviewMessageConfig ?: return false
        if (config.message.isNullOrEmpty() || !isValidPeriodAndTime(timestamp, config)) return false
        // With the default cap of 1, one impression blocks further shows until the day changes and
        // the count is reset.
        if (repository.getImpressionCount(unitId) >= config.maxImpressionsPerDay) return false
        val lastShown = repository.getLastShownTime(unitId)
        // Example: minIntervalMinutes = 30 and a last show at 10:00. A timestamp at 10:29 gives
        // false; one at 10:30 gives true.
        return lastShown == 0L || timestamp - lastShown >= TimeUnit.MINUTES.toMillis(config.minIntervalMinutes)
    }

    /** Inside the config's period, and inside its display hours of the day (end hour excluded). */
    fun isValidPeriodAndTime(timestamp: Long, config: CustomPreviewMessageConfig): Boolean {
        // Start is inclusive and end exclusive. Example: with startAt = 1000 and endAt = 2000,
        // timestamps 1000 to 1999 pass.
        if (timestamp < config.startAt || timestamp >= config.endAt) return false
        // The hour is taken in the device's default time zone. With hours 9 to 18, 17:59 passes
        // and 18:00 does not.
        val hour = Calendar.getInstance().apply { timeInMillis = timestamp }.get(Calendar.HOUR_OF_DAY)
        return hour >= config.displayStartHour && hour < config.displayEndHour
    }

    fun setLastShownTime(time: Long) {
        repository.setLastShownTime(unitId, time)
    }

    fun increaseImpressionCount() {
        // Reads the stored count and writes it back plus one.
        repository.setImpressionCount(unitId, repository.getImpressionCount(unitId) + 1)
    }

    fun increaseClickCount() {
        repository.setClickCount(unitId, repository.getClickCount(unitId) + 1)
    }

    private fun dayOf(time: Long): Long {
        val offset = TimeZone.getDefault().getOffset(time)
        // The zone offset at that instant is added before dividing into days. Example: with an
        // offset of +9 hours, 15:00 UTC becomes 00:00 local and counts as the next day.
        return TimeUnit.MILLISECONDS.toDays(time + offset)
    }
}
