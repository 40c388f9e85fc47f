/*
 * Turns the server's date strings into Dates by cutting them to a fixed-length prefix and parsing
 * that prefix in the device's time zone.
 */
package com.zenvitec.booster.internal.library.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
private const val DATE_PATTERN = "yyyy-MM-dd"

/**
 * Parses a server date such as "2024-05-01T10:20:30+09:00" or "2024-05-01" as local time: any
 * zone suffix (offset, "Z") or fraction of a second after the seconds is dropped, so the wall-clock
 * time the server wrote is the one shown. An unreadable value throws [ParseException].
 */
internal fun String.toDateWithoutTimezone(): Date {
    val text = trim()
    // Example: "2024-05-01T10:20:30.123Z" has 'T' at index 10, so only "2024-05-01T10:20:30" is
    // parsed. "2024-05-01" is too short for the first branch and gives midnight of that day.
    return if (text.length >= 19 && text[10] == 'T') {
        SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).parse(text.substring(0, 19))
            ?: throw ParseException(text, 0)
    } else {
        SimpleDateFormat(DATE_PATTERN, Locale.US).parse(text.take(10))
            ?: throw ParseException(text, 0)
    }
}
