/*
 * Holds the preview shown beside the docked tab, and lets the user drag it when a drag listener is
 * set. onInterceptTouchEvent lets touches pass to the content until a move leaves the touch slop,
 * then claims the gesture. onTouchEvent then reports each later move and the release as the view's
 * top-left on the window, using the touch offset and screen point saved at down. Size changes
 * after the first sizing ask the position listener to place the window again, and safeWidth gives
 * a width even before layout.
 */
package io.eldavik.hover

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * The window that holds the message view (preview) shown next to the docked tab.
 *
 * @param yOffset the status bar height, taken off raw touch positions.
 */
class TabMessageView(context: Context, private val yOffset: Int) : HoverWindowView(context) {

    /**
     * Told when the view must be placed again, with the window position it keeps.
     */
    interface PositionChangeListener {
        fun onChanged(x: Int, y: Int)
    }

    private var positionChangeListener: PositionChangeListener? = null
    private var dragListener: MessageViewDragListenerAdapter? = null
    /**
     * Where the touch began inside the view; it is subtracted from raw positions so the reported
     * point is the view's top-left, not the finger.
     */
    private var touchOffset = origin
    /**
     * Screen point of touch down, used as the origin for the slop distance.
     */
    private var rawDown = origin
    /**
     * Set once a move leaves the slop and cleared on up or cancel; it both claims the gesture and
     * gates the drag callbacks.
     */
    private var dragging = false

    init {
        clipChildren = false
        clipToPadding = false
    }

    /**
     * The laid-out width, or the measured width before the first layout.
     */
    val safeWidth: Int
        get() {
            // width is 0 until the first layout pass.
            if (width > 0) {
                return width
            }
            // UNSPECIFIED in both directions lets the content take its natural size;
            // measuredHeight is updated by this call too.
            val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            measure(unspecified, unspecified)
            return measuredWidth
        }

    fun setOnPositionChangedListener(listener: PositionChangeListener?) {
        positionChangeListener = listener
    }

    fun setMessageViewDragListener(listener: MessageViewDragListenerAdapter?) {
        dragListener = listener
    }

    /**
     * Hides the view at once, without an animation.
     *
     * @param cancelAnimations also stop any animation still running on the view
     */
    fun hideInstantly(cancelAnimations: Boolean) {
        if (cancelAnimations) {
            animate().cancel()
        }
        alpha = 1f
        visibility = View.INVISIBLE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The first sizing from 0 by 0 is skipped, so only a later resize reports the position
        // again.
        if (oldw != 0 || oldh != 0) {
            positionChangeListener?.onChanged(xOnWindow, yOnWindow)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Taps go to the content; only a drag beyond the touch slop is taken over.
        if (dragListener == null) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                touchOffset = Point(event.x.toInt(), event.y.toInt())
                rawDown = Point(event.rawX.toInt(), event.rawY.toInt())
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - rawDown.x
                val dy = event.rawY - rawDown.y
                // Measured from the down point, not from the last move, e.g. dx 3 and dy 4 give 5,
                // which counts as a drag when the slop is at most 5.
                if (Math.hypot(dx.toDouble(), dy.toDouble()) >= ViewConfiguration.get(context).scaledTouchSlop) {
                    dragging = true
                }
            }
        }
        // Once this returns true the gesture stays here; Android then sends the children
        // ACTION_CANCEL and routes later events to onTouchEvent.
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a drag listener the view behaves as a plain View.
        val listener = dragListener ?: return super.onTouchEvent(event)
        val x = event.rawX.toInt() - touchOffset.x
        // e.g. raw (300, 900), touch offset (10, 20) and yOffset 60 give (290, 820).
        val y = event.rawY.toInt() - touchOffset.y - yOffset
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (dragging) listener.onMessageViewDrag(x, y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) listener.onMessageViewRelease(x, y)
                dragging = false
            }
        }
        // Returns true for every event, so the rest of the gesture keeps coming to this view.
        return true
    }
}
