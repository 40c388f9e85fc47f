package io.eldavik.hover

import android.view.View

/**
 * Content shown by the hover UI: an icon view and an optional
 * message view, each wrapped in a [ContentView].
 */
abstract class HoverContent(val iconView: HoverContent.ContentView,
                            val messageView: HoverContent.ContentView?) {

    /**
     * The wrapped view may be null.
     */
    data class ContentView(val view: View?)

    companion object
}
