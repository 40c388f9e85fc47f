package io.eldavik.hover

import android.content.Context
import android.graphics.Point
import android.widget.FrameLayout

/**
 * Base view for hover windows that keeps its position on the window.
 */
abstract class HoverWindowView(context: Context): FrameLayout(context) {

    var xOnWindow = 0
    var yOnWindow = 0

    companion object {
        /**
         * One Point shared by all instances, used as the reset value for touch points.
         */
        val origin = Point(0, 0)
    }
}
