/*
 * Gives a view a single background tint colour through ViewCompat, whatever drawable the
 * background is.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat

internal object ViewUtil {
    /** Tints the view's background with one colour in every state, keeping the background's shape. */
    @JvmStatic
    fun changeBackgroundTint(view: View, @ColorInt color: Int) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
    }
}
