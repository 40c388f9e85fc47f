/*
 * Colours a drawable with one colour resource.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Tints the daily reward's stamps with the feed's brand colours. */
object DailyRewardThemeHelper {
    fun setTint(context: Context, drawable: Drawable?, colorRes: Int) {
        // mutate gives the drawable its own state, so the filter doesn't tint other users of the
        // same resource. SRC_IN keeps the drawable's shape and replaces its colour. A null
        // drawable is left alone.
        drawable?.mutate()?.colorFilter =
            PorterDuffColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
    }
}
