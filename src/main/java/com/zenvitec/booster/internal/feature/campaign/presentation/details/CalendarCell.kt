/*
 * Draws one day, or one weekday name, of the calendar grid. A single GradientDrawable circle
 * serves as the day text's background, so stroke and fill highlights edit the same drawable and
 * can be combined. A cell starts plain: transparent circle, primary text, icon and bottom line
 * hidden. Each method only adds to that state, and none of them hides the icon or the bottom line
 * again.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDate
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

/**
 * One cell of the calendar grid: a day number (or a weekday name in the header row), an optional
 * reward icon and a short line under it. Days outside the campaign's period are greyed out.
 */
internal class CalendarCell(context: Context) : LinearLayout(context) {
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * This shared drawable is the one that highlightStroke and highlightBackground mutate.
     */
    private val circle = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(Color.TRANSPARENT)
    }
    private val dayTextView = TextView(context).apply {
        gravity = Gravity.CENTER
        background = circle
        setTextColor(ContextCompat.getColor(context, R.color.bst_text_primary))
    }
    /**
     * Hidden until addIcon gets a non-empty URL.
     */
    private val iconView = ImageView(context).apply { visibility = View.GONE }
    /**
     * Hidden until addBottomText is called.
     */
    private val bottomTextView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 9f
        visibility = View.GONE
    }

    init {
        // addIcon uses imageLoader, so userComponent must be set before an icon is added.
        BuzzBooster.userComponent?.inject(this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(dayTextView)
        addView(iconView)
        addView(bottomTextView)
    }

    fun bindText(text: String) {
        dayTextView.text = text
    }

    /**
     * Integer arithmetic. Example: size 90 gives a 90×135 cell, a 67×67 day circle and a 30×30
     * icon. The extra half height leaves room for the icon and the bottom line under the circle.
     */
    fun setSize(size: Int) {
        layoutParams = LayoutParams(size, size * 3 / 2)
        dayTextView.layoutParams = LayoutParams(size * 3 / 4, size * 3 / 4)
        iconView.layoutParams = LayoutParams(size / 3, size / 3)
    }

    /**
     * Used for the weekday header row together with bindText. It only changes the text colour.
     */
    fun bindCalendarHeader() {
        dayTextView.setTextColor(ContextCompat.getColor(context, R.color.bst_text_supportive))
    }

    /** Shows the day; one before the start or after the end of the campaign is greyed out. */
    fun bindCalendarDate(date: CalendarDate, startDate: CalendarDate, endDate: CalendarDate?) {
        dayTextView.text = date.day.toString()
        // isAfterOf is strict, so the start and end days themselves count as inside the period. A
        // null end means no upper bound. Example: with a start on the 3rd, the 2nd is greyed out.
        val outOfPeriod = startDate.isAfterOf(date) || (endDate != null && date.isAfterOf(endDate))
        // This overwrites any text colour set earlier, so call highlightBackground after this
        // method to keep its readable colour.
        dayTextView.setTextColor(
            ContextCompat.getColor(context, if (outOfPeriod) R.color.bst_text_disabled else R.color.bst_text_primary),
        )
    }

    fun addBottomText(text: String, @ColorInt color: Int) {
        bottomTextView.text = text
        bottomTextView.setTextColor(color)
        bottomTextView.visibility = View.VISIBLE
    }

    fun highlightStroke(@ColorInt color: Int) {
        // The stroke width is in pixels. Re-setting the background makes the view pick up the
        // changed drawable.
        circle.setStroke(STROKE_WIDTH, color)
        dayTextView.background = circle
    }

    fun addIcon(iconUrl: String) {
        // An empty URL leaves the icon hidden and skips loading.
        if (iconUrl.isEmpty()) return
        iconView.visibility = View.VISIBLE
        imageLoader.loadImageToFit(iconView, iconUrl)
    }

    fun highlightBackground(@ColorInt color: Int) {
        circle.setColor(color)
        // Light fills keep dark text, dark fills take the overlay colour, so the day stays readable.
        val textColor = if (ColorUtils.calculateLuminance(color) > 0.5) R.color.bst_text_primary else R.color.bst_text_overlay
        dayTextView.setTextColor(ContextCompat.getColor(context, textColor))
        dayTextView.background = circle
    }

    private companion object {
        const val STROKE_WIDTH = 3
    }
}
