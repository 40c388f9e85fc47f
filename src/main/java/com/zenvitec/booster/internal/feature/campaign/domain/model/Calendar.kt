package com.zenvitec.booster.internal.feature.campaign.domain.model

import android.content.res.Resources
import com.zenvitec.booster.R

/** A day, with month 1..12. */
data class CalendarDate(
    val year: Int,
    val month: Int,
    val day: Int,
) {
    fun isAfterOf(other: CalendarDate): Boolean =
        compareValuesBy(this, other, { it.year }, { it.month }, { it.day }) > 0

    fun nextDate(): CalendarDate {
        val calendar = toJavaCalendar().apply { add(java.util.Calendar.DAY_OF_MONTH, 1) }
        return calendar.toCalendarDate()
    }

    internal fun toJavaCalendar(): java.util.Calendar = java.util.Calendar.getInstance().apply {
        clear()
        set(year, month - 1, day)
    }

    companion object {
        /** Reads "yyyy-MM-dd"; null for anything else. */
        fun parse(text: String?): CalendarDate? {
            val parts = text?.take(10)?.split("-") ?: return null
            if (parts.size != 3) return null
            val (year, month, day) = parts.map { it.toIntOrNull() ?: return null }
            return CalendarDate(year, month, day)
        }

        fun today(): CalendarDate = java.util.Calendar.getInstance().toCalendarDate()

        private fun java.util.Calendar.toCalendarDate() = CalendarDate(
            get(java.util.Calendar.YEAR),
            get(java.util.Calendar.MONTH) + 1,
            get(java.util.Calendar.DAY_OF_MONTH),
        )
    }
}

/** A date with a special reward: its icon and a short label under the day. */
data class SpecialRewardDate(
    val date: CalendarDate,
    val iconUrl: String,
    val label: String,
)

/** The line under a calendar, e.g. "Attended" + " 3 days". */
data class CalendarDescription(
    val leadingText: String,
    val trailingText: String,
)

/**
 * One month ([year], [month]) of an attendance campaign. firstHighlightedDate are the days already
 * attended, secondHighlightedDate the days that give a reward.
 */
data class Calendar(
    val year: Int,
    val month: Int,
    val startDate: CalendarDate,
    val endDate: CalendarDate?,
    val today: CalendarDate,
    val firstHighlightedDate: List<CalendarDate>,
    val secondHighlightedDate: List<CalendarDate>,
    val highlightIconUrl: String,
    val specialRewardDates: List<SpecialRewardDate>?,
    val calendarDescription: CalendarDescription,
) {
    /**
     * The month's grid from its first Sunday: the last days of the previous month that share the
     * first week, then every day of the month.
     */
    val body: List<CalendarDate>
        get() {
            val first = CalendarDate(year, month, 1).toJavaCalendar()
            val leadingDays = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY
            val daysInMonth = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
            val days = mutableListOf<CalendarDate>()
            var previous = CalendarDate(year, month, 1)
            repeat(leadingDays) {
                val calendar = previous.toJavaCalendar().apply { add(java.util.Calendar.DAY_OF_MONTH, -1) }
                previous = CalendarDate(
                    calendar.get(java.util.Calendar.YEAR),
                    calendar.get(java.util.Calendar.MONTH) + 1,
                    calendar.get(java.util.Calendar.DAY_OF_MONTH),
                )
                days.add(0, previous)
            }
            for (day in 1..daysInMonth) {
                days.add(CalendarDate(year, month, day))
            }
            return days
        }

    /** The weekday names, Sunday first, for the grid's header row. */
    fun getDayOfWeek(resources: Resources): List<String> =
        resources.getStringArray(R.array.bst_calendar_day_of_week).toList()
}
