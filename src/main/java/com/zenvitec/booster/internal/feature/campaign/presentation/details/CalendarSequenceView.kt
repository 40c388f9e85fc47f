/*
 * Shows a campaign calendar as a horizontally paged list with one page per month, from the start
 * month through the end month, or through today's month when there is no end date. renderView
 * drives it. It sets the title, legend colors and description. It builds the month pages, hands
 * them to CalendarSequenceAdapter, scrolls to today's month and tints the previous and next
 * buttons. After that, a scroll listener keeps the month title and button tints in step with the
 * page that settles in view.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCalendarSequenceViewBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDescription

internal class CalendarSequenceView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyle) {

    private val binding = BstCalendarSequenceViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    @ColorInt
    private val defaultBackgroundColor = ContextCompat.getColor(context, R.color.bst_background_default)

    init {
        // The snap helper makes each scroll settle on a single month page, which the scroll
        // listener and both button handlers rely on when they read the first or last visible
        // position.
        PagerSnapHelper().attachToRecyclerView(binding.calendarRecyclerView)
        binding.calendarRecyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
    }

    /**
     * Each month becomes an absolute count, year * 12 + month with month in 1..12, so the loop
     * crosses year boundaries with plain integers. Example: year Y month 11 through year Y+1 month
     * 2 covers Y*12+11 to Y*12+14, which divide back to Y/11, Y/12, Y+1/1 and Y+1/2. Each page is
     * a copy of the whole calendar with only year and month replaced.
     */
    private fun buildMonthList(calendar: Calendar): List<Calendar> {
        val endDate = calendar.endDate ?: calendar.today
        val startMonth = (calendar.startDate.year * 12) + calendar.startDate.month
        val endMonth = (endDate.year * 12) + endDate.month

        val list: MutableList<Calendar> = mutableListOf()
        for (month in startMonth..endMonth) {

            val currentMonth = month % 12
            var currentYear = month / 12
            // A remainder of 0 means December: Y*12+12 divides to Y+1, so the year steps back by
            // one and the month becomes 12.
            if (currentMonth == 0) {
                currentYear -= 1
            }
            list.add(
                calendar.copy(
                    year = currentYear,
                    month = if (currentMonth == 0) 12 else currentMonth
                )
            )
        }
        return list
    }

    /**
     * Both legend backgrounds must be GradientDrawable or the casts throw. The today legend is an
     * outline over the default background, the attendance legend is filled and outlined, and both
     * use a stroke width of 3 pixels.
     */
    private fun applyLegendStyle(color: Int) {
        (binding.todayLegendView.background as GradientDrawable).apply {
            setStroke(3, color)
            setColor(defaultBackgroundColor)
        }

        (binding.attendanceLegendView.background as GradientDrawable).apply {
            setColor(color)
            setStroke(3, color)
        }
    }

    /**
     * Must run after setupMonthList, as renderView does, because it reads the adapter's item
     * count. With no adapter, the next button counts as not on the last page.
     */
    private fun updateNavigationButtons(color: Int, calendar: Calendar) {
        // 1. Setting PreviousButton ColorFilter
        if (getMonthOffset(calendar) != 0) {
            binding.previousMonthButton.setColorFilter(color)
        } else {
            binding.previousMonthButton.setColorFilter(ContextCompat.getColor(context, R.color.bst_text_disabled))
        }
        binding.previousMonthButton.setOnClickListener(fun(_: View) {
            this.previousMonthClick()
        })

        // 2. Setting NextButton ColorFilter
        val isLastItem = binding.calendarRecyclerView.adapter?.let {
            getMonthOffset(calendar) == it.itemCount - 1
        } ?: false

        if (!isLastItem) {
            binding.nextMonthButton.setColorFilter(color)
        } else {
            binding.nextMonthButton.setColorFilter(ContextCompat.getColor(context, R.color.bst_text_disabled))
        }
        binding.nextMonthButton.setOnClickListener(fun(_: View) {
            this.nextMonthClick()
        })
    }

    private fun setupMonthList(calendar: Calendar, color: Int, highlightBackgroundColor: Int) {
        val months = buildMonthList(calendar)

        if (months.size == 1) {
            binding.previousMonthButton.visibility = GONE
            binding.nextMonthButton.visibility = GONE
        }

        val adapter = CalendarSequenceAdapter(color, highlightBackgroundColor)
        binding.calendarRecyclerView.adapter = adapter
        adapter.submitList(months)
        // Jumps without animation to today's page, whose index is getMonthOffset.
        binding.calendarRecyclerView.scrollToPosition(getMonthOffset(calendar))

        // Cleared first so repeated renders don't stack listeners that still hold an earlier
        // months list.
        binding.calendarRecyclerView.clearOnScrollListeners()
        binding.calendarRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val manager = (binding.calendarRecyclerView.layoutManager as LinearLayoutManager)

                    // With the pager snap one page fills the view, so the first visible position
                    // is the current month. NO_POSITION comes up when nothing is laid out and is
                    // ignored.
                    val pos: Int = manager.findFirstVisibleItemPosition()
                    if (pos == RecyclerView.NO_POSITION) {
                        return
                    }
                    setMonthTitle(months[pos].month)

                    if (pos == 0) {
                        binding.previousMonthButton.setColorFilter(ContextCompat.getColor(context, R.color.bst_text_disabled))
                    } else {
                        binding.previousMonthButton.setColorFilter(color)
                    }

                    if (pos == months.size - 1) {
                        binding.nextMonthButton.setColorFilter(ContextCompat.getColor(context, R.color.bst_text_disabled))
                    } else {
                        binding.nextMonthButton.setColorFilter(color)
                    }
                }
            }
        })
    }

    private fun bindDescription(description: CalendarDescription, color: Int) {
        binding.leadingDescriptionTextView.text = description.leadingText
        binding.trailingDescriptionTextView.text = description.trailingText
        binding.trailingDescriptionTextView.setTextColor(color)
    }

    /**
     * Months from startDate to today. Example: start month 11 of year Y and today month 2 of year
     * Y+1 give 12*1 + 2 - 11 = 3, the fourth page.
     */
    private fun getMonthOffset(calendar: Calendar) =
        (12 * (calendar.today.year - calendar.startDate.year)) +
            calendar.today.month - calendar.startDate.month

    /**
     * 월 텍스트뷰에 현재 월 데이터 할당
     */
    private fun setMonthTitle(month: Int) {
        binding.monthTextView.text =
            context.getString(R.string.bst_calendar_month_format, month.toString())
    }

    /**
     * 다음 버튼을 눌렀을때 보이는 달력의 다음 달로 이동
     */
    private fun nextMonthClick() {
        val manager = binding.calendarRecyclerView.layoutManager as LinearLayoutManager
        val lastVisibleCalendarPosition = manager.findLastVisibleItemPosition()
        if (binding.calendarRecyclerView.adapter?.let { lastVisibleCalendarPosition == it.itemCount - 1 } == true) {
            return
        }
        // With a snapped single page, one past the last visible position is the next month.
        binding.calendarRecyclerView.smoothScrollToPosition(lastVisibleCalendarPosition + 1)
    }

    /**
     * 이전 월 버튼을 눌렀을때 보이는 달력의 이전 달로 이동
     */
    private fun previousMonthClick() {
        val manager = binding.calendarRecyclerView.layoutManager as LinearLayoutManager
        val firstVisibleCalendarPosition = manager.findFirstVisibleItemPosition()
        if (firstVisibleCalendarPosition == 0) {
            return
        }
        binding.calendarRecyclerView.smoothScrollToPosition(firstVisibleCalendarPosition - 1)
    }

    fun renderView(
        calendar: Calendar,
        @ColorInt color: Int,
        @ColorInt highlightBackgroundColor: Int,
    ) {
        // The title starts from the calendar's own month until the scroll listener updates it
        // after a swipe.
        this.setMonthTitle(calendar.month)
        this.applyLegendStyle(color)
        this.bindDescription(calendar.calendarDescription, color)
        this.setupMonthList(calendar, color, highlightBackgroundColor)
        this.updateNavigationButtons(color, calendar)
    }

    companion object
}
