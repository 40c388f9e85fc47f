/*
 * Cuts labels out of forecast timestamps: the hour by character position, the day by parsing the
 * date part.
 */
package com.zenvitec.lib.weather.weather.data.mapper

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Labels of a forecast entry, read from its ISO-8601 local time ("2026-12-15T15:00:00+09:00") as written, so the
 * region's own clock and calendar are shown whatever the device's time zone.
 */
internal object ForecastDates {
    /** "15:00"; null when the text holds no time. */
    fun hour(dateTime: String?): String? {
        // There must be 16 characters with the separator at index 10, so hh:mm sits at indices 11
        // to 15; a date-only value gives null.
        if (dateTime == null || dateTime.length < 16 || dateTime[10] != 'T') return null
        return dateTime.substring(11, 16)
    }

    /** The short day name in the default locale ("Tue"); null when the text holds no date. */
    fun day(dateTime: String?): String? {
        if (dateTime == null || dateTime.length < 10) return null
        return try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe,
            // and the US locale keeps digit parsing fixed; only the first ten characters are read,
            // so the offset plays no part.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateTime.substring(0, 10)) ?: return null
            SimpleDateFormat("EEE", Locale.getDefault()).format(date)
        } catch (e: java.text.ParseException) {
            // An unparsable date gives a null label instead of an exception.
            null
        }
    }
}
