package io.eldavik.hover

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import res.R

/**
 * The exit target shown at the bottom of the screen while the tab is dragged. Dropping the tab
 * inside its band closes the tab.
 */
class ExitView(context: Context) : FrameLayout(context) {

    private val exitHeight = resources.getDimensionPixelSize(R.dimen.exit_view_height)
    private val targetView = ImageView(context)
    private var exitViewAnimationListener: (() -> Unit)? = null
    private var highlighted = false

    init {
        val targetSize = resources.getDimensionPixelSize(R.dimen.tab_size)
        targetView.setImageResource(R.drawable.hover_exit_target)
        targetView.contentDescription = "exit"
        addView(targetView, LayoutParams(targetSize, targetSize, Gravity.CENTER))
        // The target never takes touches, so the screen below stays usable during a drag.
        isClickable = false
        isFocusable = false
    }

    /**
     * Called when the view has played its leaving animation and can be removed.
     */
    fun setExitViewAnimationListener(listener: () -> Unit) {
        exitViewAnimationListener = listener
    }

    /**
     * Whether [point] (on the window) is inside the exit band at the bottom of a screen of
     * [screenSize].
     */
    fun isPointInside(point: Point, screenSize: Point): Boolean = point.y >= screenSize.y - exitHeight

    fun highlight() {
        if (!highlighted) {
            highlighted = true
            targetView.animate().scaleX(HIGHLIGHT_SCALE).scaleY(HIGHLIGHT_SCALE).setDuration(ANIMATION_MILLIS).start()
        }
    }

    fun unhighlight() {
        if (highlighted) {
            highlighted = false
            targetView.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_MILLIS).start()
        }
    }

    /**
     * Plays the entering animation once the view is on the window.
     */
    fun onAddedToWindow() {
        animate().cancel()
        visibility = View.VISIBLE
        alpha = 0f
        animate().alpha(1f).setDuration(ANIMATION_MILLIS).setListener(null).start()
    }

    /**
     * Back to the plain state: the target unhighlights and the view leaves, then tells its
     * listener so that it is taken off the window.
     */
    fun reset() {
        highlighted = false
        targetView.animate().cancel()
        targetView.scaleX = 1f
        targetView.scaleY = 1f
        animate().cancel()
        animate().alpha(0f).setDuration(ANIMATION_MILLIS)
            .setListener(RunnableAnimatorListener { exitViewAnimationListener?.invoke() })
            .start()
    }

    companion object {
        private const val HIGHLIGHT_SCALE = 1.3f
        private const val ANIMATION_MILLIS = 200L
    }
}
