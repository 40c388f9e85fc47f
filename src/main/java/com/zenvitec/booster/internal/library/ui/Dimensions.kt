package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.util.TypedValue

/** This many dp in pixels on the context's screen, rounded to an Int. */
internal fun Int.toPxInt(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics).toInt()
