/*
 * Reserves a strip under each item and draws the page dots there after the items are drawn, so the
 * dots sit along the pager's bottom edge.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws one dot per page under a horizontal pager; the dot of the first visible page is filled with
 * [activeColor], the others with a faded copy of it.
 */
internal class CirclePagerIndicatorDecoration(@ColorInt private val activeColor: Int) : RecyclerView.ItemDecoration() {
    /**
     * Uses the system display density, so dot sizes follow the screen rather than the view's
     * context.
     */
    private val density = Resources.getSystem().displayMetrics.density
    private val radius = 3 * density
    private val spacing = 8 * density
    private val indicatorHeight = 16 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (itemCount <= 1) {
            return
        }
        // Centres the row of dots. Example: with 3 pages at density 2, spacing is 16px and
        // totalWidth is 32px, so in a 1080px pager the dots sit at x = 524, 540 and 556, 16px
        // above the bottom.
        val totalWidth = (itemCount - 1) * spacing
        val startX = (parent.width - totalWidth) / 2f
        val y = parent.height - indicatorHeight / 2f
        // NO_POSITION, or a layout manager that is not linear, matches no index, so every dot is
        // drawn faded.
        val active = (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        for (i in 0 until itemCount) {
            // Alpha 80 out of 255 keeps the hue but fades the dot to about a third.
            paint.color = if (i == active) activeColor else ColorUtils.setAlphaComponent(activeColor, 80)
            canvas.drawCircle(startX + i * spacing, y, radius, paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets this strip at its bottom, so the dots do not cover its content.
        outRect.bottom = indicatorHeight.toInt()
    }
}
