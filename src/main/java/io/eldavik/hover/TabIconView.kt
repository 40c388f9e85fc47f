/*
 * Turns touches on the floating tab icon into listener callbacks, and animates the icon in and
 * out. Touch down records where the touch began, both on screen and inside the view. Each move
 * compares the screen distance with the touch slop, which either keeps iconClick or starts and
 * then reports a drag. Up or cancel reports the final top-left and clears the flags.
 * dispatchIconEvent turns iconClick and a long-press flag into a tap, long press or move,
 * animateShow and animateHide hold their AnimatorSets so a new run can cancel a running one, and
 * eventSubject republishes setEnabled values between attach and detach.
 */
package io.eldavik.hover

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.OvershootInterpolator
import res.R

/**
 * Icon view that turns touch events into tap, drag and move
 * callbacks on an [OnIconViewListener].
 */
class TabIconView(context: Context, private val yOffset: Int): HoverWindowView(context) {

    init {
        // The padding size comes from a dimension resource and is applied equally on all four
        // sides.
        val padding = resources.getDimensionPixelSize(R.dimen.tab_padding_size)
        // Children may draw into the padding and beyond the view bounds.
        clipToPadding = false
        clipChildren = false
        setPadding(padding, padding, padding, padding)
        // Installed at construction, so the view handles touches from the moment it exists.
        setupTouchListener()
    }

    /**
     * Raw screen position where the current touch started; used to
     * check whether the touch has left the touch slop.
     */
    private var rawTouchPoint = origin
    /**
     * Position of the touch within this view at touch down. It is
     * subtracted from the raw event position when reporting drags.
     */
    private var localTouchPoint = origin
    /**
     * True from touch down while the touch stays within the slop, and cleared on up or cancel;
     * dispatchIconEvent reads it to choose a tap.
     */
    var iconClick = false
    /**
     * Set by the first move outside the slop and cleared on up or cancel; moves are reported
     * through onDrag only while it is set.
     */
    var dragging = false
    /**
     * Emits the enabled state while the view is attached to a window.
     */
    var eventSubject: io.reactivex.subjects.PublishSubject<Boolean>? = null
        private set
    /**
     * Held so that the next animateShow or animateHide can cancel a run still in progress.
     */
    private var showAnimator: AnimatorSet? = null
    private var hideAnimator: AnimatorSet? = null

    private var iconViewListener: OnIconViewListener? = null

    /**
     * Only a running animator is cancelled and dropped; a finished one stays referenced until a
     * new run of the same kind replaces it.
     */
    private fun cancelShowAnimation() {
        if (showAnimator?.isRunning == true) {
            showAnimator?.cancel()
            showAnimator = null
        }
    }

    private fun cancelHideAnimation() {
        if (hideAnimator?.isRunning == true) {
            hideAnimator?.cancel()
            hideAnimator = null
        }
    }

    private fun setupTouchListener() {
        // Always returns true, so this view consumes every touch event. ACTION_CANCEL is handled
        // like ACTION_UP and also reports a final position.
        this.setOnTouchListener { view: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> handleTouchDown(event)
                MotionEvent.ACTION_MOVE -> handleTouchMove(event)
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> handleTouchUp(event)
            }
            true
        }
    }

    /**
     * The listener hears onTouchDown before the flags are reset, so every touch starts counted as
     * a tap and not as a drag.
     */
    fun handleTouchDown(event: MotionEvent) {
        iconViewListener?.onTouchDown()
        iconClick = true
        dragging = false
        // event.x and event.y are relative to this view and are truncated to whole pixels.
        localTouchPoint = Point(event.x.toInt(), event.y.toInt())
        rawTouchPoint = Point(event.rawX.toInt(), event.rawY.toInt())
    }

    fun handleTouchMove(event: MotionEvent) {
        // Moving back inside the slop sets iconClick again, even after a drag has started.
        if (isWithinTouchSlop((event.rawX.toInt() - rawTouchPoint.x).toFloat(),
                (event.rawY.toInt() - rawTouchPoint.y).toFloat())) {
            iconClick = true
        } else {
            iconClick = false
            // The first move outside the slop only starts the drag; onDrag is reported from the
            // next move on.
            if (!dragging) {
                iconViewListener?.onDragStart()
                dragging = true
            } else {
                // Raw position minus the touch offset gives the view's top-left on screen, e.g.
                // raw (500, 800), local (20, 30) and yOffset 60 give (480, 710).
                iconViewListener?.onDrag(event.rawX.toInt() - localTouchPoint.x,
                        event.rawY.toInt() - localTouchPoint.y - yOffset)
            }
        }
    }

    /**
     * Uses the same formula as onDrag, so the released position matches the last dragged one.
     */
    fun handleTouchUp(event: MotionEvent) {
        // Touch released: report the final position.
        if (iconViewListener != null) {
            iconViewListener?.onTouchUp(
                    event.rawX.toInt() - localTouchPoint.x,
                    event.rawY.toInt() - localTouchPoint.y - yOffset)
        }
        // The flags are cleared only after onTouchUp, so the listener can still read iconClick and
        // dragging for the touch that just ended.
        iconClick = false
        dragging = false
        // rawTouchPoint is not reset here; the next touch down replaces it.
        localTouchPoint = origin
    }

    /**
     * x and y are used only by onIconMoved; with no listener set nothing happens.
     */
    fun dispatchIconEvent(longPress: Boolean, x: Int, y: Int) {
        // A tap wins over a long press, and a long press wins over a move.
        if (iconClick && iconViewListener != null) {
            iconViewListener?.onIconTap()
        } else if (longPress && iconViewListener != null) {
            iconViewListener?.onIconLongPress()
        } else if (iconViewListener != null) {
            iconViewListener?.onIconMoved(x, y)
        }
    }

    /**
     * The offsets are screen deltas from touch down, so the view itself moving during a drag does
     * not change the check. The slop is read from ViewConfiguration on each call.
     */
    fun isWithinTouchSlop(offsetX: Float, offsetY: Float): Boolean {
        // Euclidean distance, strictly less than the slop, e.g. offsets 3 and 4 give 5.
        return Math.sqrt(Math.pow(offsetX.toDouble(), 2.0) + Math.pow(offsetY .toDouble(), 2.0)) < ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Replaces any listener set before; the view holds only one.
     */
    fun setOnIconViewListener(onIconViewListener: OnIconViewListener) {
        iconViewListener = onIconViewListener
    }

    /**
     * Listener for [TabIconView] icon events, such as
     * drag and click.
     */
    interface OnIconViewListener {
        fun onDragStart()
        fun onDrag(x: Int, y: Int)
        fun onTouchDown()
        fun onTouchUp(x: Int, y: Int)
        fun onIconTap()
        fun onIconLongPress()
        fun onIconMoved(x: Int, y: Int)
        /**
         * Called from onConfigurationChanged, after the view's own handling of the change.
         */
        fun onHoverConfigChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new subject is created on each attach; while detached, setEnabled emits nothing.
        eventSubject = io.reactivex.subjects.PublishSubject.create()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        iconViewListener?.onHoverConfigChanged()
    }

    override fun onDetachedFromWindow() {
        // Completed and cleared so that no event is emitted after detaching.
        eventSubject?.onComplete()
        eventSubject = null
        super.onDetachedFromWindow()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Emits on every call, even when the value did not change.
        eventSubject?.onNext(enabled)
    }

    fun animateShow(onDone: Runnable?) {
        // A running show or hide is cancelled; a cancelled Animator still calls onAnimationEnd,
        // so the earlier onDone runs then (a cancelled hide sets GONE before VISIBLE is set below).
        cancelShowAnimation()
        cancelHideAnimation()
        // A new set is built on each call, and its animators are bound to this view.
        showAnimator = AnimatorSet()
        visibility = View.VISIBLE

        // Scales from 0 to 1 with an overshoot, whatever the current scale is.
        val animatorX = ObjectAnimator.ofFloat(this@TabIconView, View.SCALE_X, 0f, 1f)
        val animatorY = ObjectAnimator.ofFloat(this@TabIconView, View.SCALE_Y, 0f, 1f)

        // 300 ms; the overshoot interpolator carries the scale past 1 before it settles at 1.
        showAnimator?.duration = 300
        showAnimator?.interpolator = OvershootInterpolator()
        showAnimator?.playTogether(animatorX, animatorY)
        showAnimator?.start()
        showAnimator?.addListener(RunnableAnimatorListener(onDone))
    }

    fun animateHide(onDone: Runnable?) {
        // Only an earlier hide is cancelled before this one is built.
        cancelHideAnimation()
        hideAnimator = AnimatorSet()

        // Scales from the current scale down to 0.
        val animatorX = ObjectAnimator.ofFloat(this@TabIconView, "scaleX", 0f)
        val animatorY = ObjectAnimator.ofFloat(this@TabIconView, "scaleY", 0f)

        // The same 300 ms as the show, with the default interpolator.
        hideAnimator?.duration = 300
        hideAnimator?.playTogether(animatorX, animatorY)
        hideAnimator?.start()
        hideAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // no-op
            }

            // Also runs when the hide is cancelled, since Animator calls onAnimationEnd after
            // onAnimationCancel, so the view becomes GONE then too.
            override fun onAnimationEnd(animation: Animator) {
                // GONE also takes the icon out of layout; animateShow sets it VISIBLE again.
                this@TabIconView.visibility = View.GONE
                if (onDone != null) { onDone.run() }
            }

            override fun onAnimationCancel(animation: Animator) {
                // no-op
            }

            override fun onAnimationRepeat(animation: Animator) {
                // no-op
            }
        })
    }
}
