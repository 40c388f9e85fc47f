package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar

/** One page per month of the campaign, each a full-width calendar. */
internal class CalendarSequenceAdapter(
    @ColorInt private val color: Int,
    @ColorInt private val highlightBackgroundColor: Int,
) : ListAdapter<Calendar, CalendarSequenceAdapter.MonthViewHolder>(diffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val calendarView = CalendarView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(parent.width.takeIf { it > 0 } ?: RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        return MonthViewHolder(calendarView)
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        holder.calendarView.renderView(getItem(position), color, highlightBackgroundColor)
    }

    class MonthViewHolder(val calendarView: CalendarView) : RecyclerView.ViewHolder(calendarView)

    private companion object {
        val diffUtil = object : DiffUtil.ItemCallback<Calendar>() {
            override fun areItemsTheSame(oldItem: Calendar, newItem: Calendar): Boolean =
                oldItem.year == newItem.year && oldItem.month == newItem.month

            override fun areContentsTheSame(oldItem: Calendar, newItem: Calendar): Boolean = oldItem == newItem
        }
    }
}
