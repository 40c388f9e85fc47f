/*
 * Draws one month as a grid: a header row of weekday names, then 42 day cells for six weeks,
 * padded after the body with following dates. Each day cell is kept in cellsByData under its
 * CalendarDate so later passes can decorate it. Today gets a stroke and label, second-highlight
 * dates an icon and a translucent stroke, special reward dates an icon and label, and
 * first-highlight dates a background fill. renderView runs these passes in a fixed order on every
 * call.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCalendarViewBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDate
import com.zenvitec.booster.internal.feature.campaign.domain.model.SpecialRewardDate

internal class CalendarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyle) {

    private val inflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val binding = BstCalendarViewBinding.inflate(inflater, this, true)

    // To highlight today with border
    private val cellsByData: MutableMap<CalendarDate, CalendarCell> = mutableMapOf()
    /**
     * Computed once from the whole screen width, not this view's width.
     */
    private val cellSize: Int = getCellSize()

    /**
     * 디바이스의 가로 사이즈를 List에 노출되어야하는 Cell의 개수만큼 나누어 Cell 사이즈 구하는 함수
     */
    private fun getCellSize(): Int {
        // Divides the screen width by 11: seven day columns plus four cells' worth of side margin.
        // Example: a 1080 px screen gives 1080 / 11 = 98 px per cell.
        val displayMetrics = Resources.getSystem().displayMetrics
        return displayMetrics.widthPixels / (7 + 4) // Cell Count = (7 + 좌/우 margin)
    }

    private fun setWeekRowCount() {
        // One weekday header row plus six week rows, matching the 42 day cells.
        binding.gridLayout.rowCount = 6 + 1
    }

    private fun renderCalendar(calendar: Calendar, strokeBackgroundColor: Int, @ColorInt color: Int) {
        // Reset views before rendering calendar
        binding.gridLayout.removeAllViews()

        // 달력 제일 윗 부분에 요일 텍스트 추가
        addWeekdayHeaders(calendar.getDayOfWeek(resources))

        // Cells must exist before any decoration pass, since every pass looks them up in
        // cellsByData and skips dates that have no cell.
        addDayCells(calendar.body, calendar.startDate, calendar.endDate)

        // Today should be highlighted first
        highlightToday(calendar.today, strokeBackgroundColor)

        // In the call below, the positional arguments make strokeBackgroundColor the stroke color
        // and color the iconColor. When today is in that list, the stroke and label set by
        // highlightToday are set again with color.
        val today = calendar.today

        // Second
        addHighlightedDates(
            dates = calendar.secondHighlightedDate,
            today = today,
            strokeBackgroundColor,
            color,
            iconImageUrl = calendar.highlightIconUrl,
            endDate = calendar.endDate
        )

        // Third
        addSpecialRewardDates(
            dates = calendar.specialRewardDates,
            color = strokeBackgroundColor,
            today = calendar.today,
            endDate = calendar.endDate
        )

        // First
        highlightCells(
            dates = calendar.firstHighlightedDate,
            secondHighlightedDate = calendar.secondHighlightedDate,
            color = strokeBackgroundColor,
            iconColor = color
        )
    }

    /**
     * 오늘 날짜를 굵은 Stroke 테두리를 추가한다.
     */
    private fun highlightToday(date: CalendarDate, @ColorInt color: Int) {
        val todayText = resources.getString(R.string.bst_calendar_today_text)
        // Has no effect when today falls outside the 42 dates shown.
        cellsByData[date]?.addBottomText(todayText, color)
        cellsByData[date]?.highlightStroke(color)
    }

    private fun addWeekdayHeaders(list: List<String>) {
        list.forEach {
            CalendarCell(context).apply {
                this.bindText(it)
                this.setSize(cellSize)
                this.bindCalendarHeader()
            }.run {
                binding.gridLayout.addView(this)
            }
        }
    }

    /**
     * Skips null or empty lists and dates after a non-null endDate. The label uses the given color
     * on today's cell and the supportive text color elsewhere.
     */
    private fun addSpecialRewardDates(
        dates: List<SpecialRewardDate>?,
        @ColorInt color: Int,
        today: CalendarDate,
        endDate: CalendarDate?,
    ) {
        if (dates.isNullOrEmpty()) {
            return
        }

        dates.forEach { specialRewardCalendarDate ->
            endDate?.let {
                // 캠페인 종료 날짜 보다 특별 리워드 날짜가 이후이면 예외처리
                if (specialRewardCalendarDate.date.isAfterOf(it)) {
                    return@forEach
                }
            }
            cellsByData[specialRewardCalendarDate.date]?.addIcon(specialRewardCalendarDate.iconUrl)

            if (specialRewardCalendarDate.date != today) {
                cellsByData[specialRewardCalendarDate.date]
                    ?.addBottomText(
                        specialRewardCalendarDate.label,
                        ContextCompat.getColor(context, R.color.bst_text_supportive),
                    )
            } else {
                cellsByData[specialRewardCalendarDate.date]
                    ?.addBottomText(
                        specialRewardCalendarDate.label,
                        color,
                    )
            }
        }
    }

    private fun addHighlightedDates(
        dates: List<CalendarDate>,
        today: CalendarDate,
        @ColorInt color: Int,
        iconColor: Int,
        iconImageUrl: String,
        endDate: CalendarDate?,
    ) {
        // Dates after a non-null endDate are skipped. Alpha 50 of 255 gives other dates a stroke
        // at about 20% opacity, while today gets a full-strength stroke and label.
        dates.forEach { date ->

            // 캠페인 종료 날짜 보다 리워드 날짜가 이후이면 예외처리
            endDate?.let {
                if (date.isAfterOf(endDate)) {
                    return@forEach
                }
            }
            // 대상 날짜 객체에 아이콘이미지 url을 데이터로 추가
            cellsByData[date]?.addIcon(iconImageUrl)

            if (date != today) {
                // 오늘 날짜가 대상 날짜가 아닐때, 반투명한 색상으로 stroke 추가
                val colorWithAlpha = ColorUtils.setAlphaComponent(color, 50)
                cellsByData[date]?.highlightStroke(colorWithAlpha)
            } else {
                // 오늘 날짜를 대상 날짜로 설정한 경우 color 값으로 굵은 stroke 추가
                val todayText = resources.getString(R.string.bst_calendar_today_text)
                cellsByData[today]?.highlightStroke(iconColor)
                // 대상 날짜 객체에 텍스트를 데이터로 추가
                cellsByData[today]?.addBottomText(todayText, iconColor)
            }
        }
    }

    /**
     * days must be non-empty, since days.last() throws otherwise. Example: a 35-day body adds 42 -
     * 35 = 7 padding dates. A body of 42 or more adds none, because the range is then empty.
     */
    private fun addDayCells(
        days: List<CalendarDate>,
        startDate: CalendarDate,
        endDate: CalendarDate?,
    ) {
        days.forEach { day ->
            CalendarCell(context).apply {
                bindCalendarDate(day, startDate, endDate)
                setSize(cellSize)
            }.run {
                binding.gridLayout.addView(this)
                cellsByData[day] = this
            }
        }

        // 마지막 날짜부터 +1일 하며 그리드를 꽉채우기 위해 사용
        var nextDate = days.last().nextDate()
        val alignmentEndSpaceCount = 6 * 7 - days.size

        for (i in 0 until alignmentEndSpaceCount) {
            val newDate = nextDate
            nextDate = nextDate.nextDate()
            CalendarCell(context).apply {
                bindCalendarDate(newDate, startDate, endDate)
                setSize(cellSize)
            }.run {
                binding.gridLayout.addView(this)
                // Padding cells are registered too, so highlights can land on the following dates
                // shown in the grid.
                cellsByData[newDate] = this
            }
        }

        setWeekRowCount()
    }

    /**
     * Runs last, after strokes, icons and labels. Dates also in secondHighlightedDate get
     * iconColor instead of color. contains scans that list once for each date.
     */
    private fun highlightCells(
        dates: List<CalendarDate>,
        secondHighlightedDate: List<CalendarDate>,
        color: Int,
        iconColor: Int,
    ) {
        dates.forEach { date ->

            // 두번째로 추가된 secondHighlightedDate에 속한 날짜이면 임의의 색상으로, 아니면 color 값으로 배경 색 변경
            if (secondHighlightedDate.contains(date)) {
                cellsByData[date]?.highlightBackground(iconColor)
            } else {
                cellsByData[date]?.highlightBackground(color)
            }
        }
    }

    fun renderView(calendar: Calendar, strokeBackgroundColor: Int, @ColorInt color: Int) {
        this.renderCalendar(calendar, strokeBackgroundColor, color)
    }

}
