/*
 * Base for the offerwall's error panels: each subclass wires its own retry control to an
 * OnRetryListener, and hide() takes the panel out of the layout.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.widget.FrameLayout

abstract class ErrorView (context: Context) : FrameLayout(context) {
    abstract fun setOnRetryListener(listener: OnRetryListener)
    interface OnRetryListener {
        fun onRetry()
    }

    /**
     * GONE rather than INVISIBLE, so the view takes no layout space.
     */
    fun hide() {
        visibility = GONE
    }
}
