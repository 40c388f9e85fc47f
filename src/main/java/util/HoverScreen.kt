/*
 * Top-level helpers compiled into a Java class named HoverScreen, so Java code calls them as its
 * static methods. centerOfTab adds half the tab size to each coordinate using integer division,
 * e.g. top-left (100, 200) and size 49 give (124, 224).
 */
@file:JvmName("HoverScreen")

package util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/**
 * The centre of a tab whose top-left corner is at [point].
 */
fun centerOfTab(point: Point, tabSize: Int): Point = Point(point.x + tabSize / 2, point.y + tabSize / 2)

/**
 * The size of the display the hover views are placed on, in pixels.
 */
fun screenSize(context: Context): Point {
    val size = Point()
    // The safe cast yields null when the service is missing, and the display metrics are used
    // instead.
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    if (windowManager != null) {
        // defaultDisplay and getSize are deprecated; the warning is silenced for this statement
        // only.
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getSize(size)
    } else {
        val metrics = context.resources.displayMetrics
        size.set(metrics.widthPixels, metrics.heightPixels)
    }
    return size
}

/**
 * The height of the system status bar, or 0 when the platform does not define one.
 */
fun statusBarHeight(context: Context): Int {
    // getIdentifier returns 0 when no such resource exists, which gives a height of 0.
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
}
