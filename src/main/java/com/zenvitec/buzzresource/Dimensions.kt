package com.zenvitec.buzzresource

import android.content.Context

/**
 * Converts this many dp to pixels at the context's display density, rounded to the nearest pixel.
 */
fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density + 0.5f).toInt()
