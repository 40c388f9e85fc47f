/*
 * Turns touch gestures into a two-sided choice: the user drags a pointer image toward a left or
 * right target and releases there to pick that side. onTouchEvent checks each event against the
 * pointer and the left and right areas, stores the touch X in lastTouchX, and passes the action to
 * ImageViewSliderViewModel, which picks the next SliderState. The view observes that state only
 * while attached to a window. handleState then moves the pointer, toggles the icons' enabled and
 * selected flags, and calls the OnSelectListener when a selection completes. lastTouchX must be
 * written before updateState, because the observer reads it while the state is being set.
 */
package com.zenvitec.buzzscreen.sdk.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.zenvitec.buzzscreen.sdk.databinding.ViewImageViewSliderBinding
import com.zenvitec.buzzscreen.sdk.widget.internal.image_view_slider.ISlider
import com.zenvitec.buzzscreen.sdk.widget.internal.image_view_slider.ImageViewSliderViewModel
import com.zenvitec.buzzscreen.sdk.widget.internal.image_view_slider.SliderState
import com.zenvitec.buzzscreen.sdk.widget.internal.image_view_slider.SliderUserPosition

/**
 * Implements ISlider by returning the inflated child views directly, so callers style the real
 * views.
 */
class ImageViewSlider : FrameLayout, ISlider {

    private val binding: ViewImageViewSliderBinding
    /**
     * Each instance creates its own view model, so every slider starts at IDLE.
     */
    private val viewModel = ImageViewSliderViewModel()
    /**
     * X of the latest touch in this view's coordinates, truncated to Int; handleState reads it to
     * place the pointer in the drag and select states.
     */
    private var lastTouchX = 0
    private var selectListener: OnSelectListener? = null

    constructor(context: Context) : super(context) {
        binding = ViewImageViewSliderBinding.inflate(LayoutInflater.from(context), this)
        // Sets the resting look before any touch; the state observer is only added once the view
        // is attached.
        applyIdleState()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewImageViewSliderBinding.inflate(LayoutInflater.from(context), this)
        applyIdleState()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewImageViewSliderBinding.inflate(LayoutInflater.from(context), this)
        applyIdleState()
    }

    override fun getLeftTextView(): TextView {
        return binding.sliderLeftText
    }

    override fun getRightTextView(): TextView {
        return binding.sliderRightText
    }

    override fun setOnSelectListener(listener: OnSelectListener) {
        selectListener = listener
    }

    override fun getLeftIconImageView(): ImageView {
        return binding.sliderLeftIcon
    }

    override fun getRightIconImageView(): ImageView {
        return binding.sliderRightIcon
    }

    override fun getPointerImageView(): ImageView {
        return binding.sliderPointer
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to a lifecycle owner, so it has to be paired with the removal
        // on detach; LiveData also hands the current state to the observer right away.
        viewModel.state.observeForever(stateObserver)
    }

    override fun onDetachedFromWindow() {
        // Without this, the observer would keep applying state changes to a view that has left the
        // window.
        viewModel.state.removeObserver(stateObserver)
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true for every non-null event keeps this view receiving the rest of the
        // gesture after ACTION_DOWN; a null event falls back to the default handling.
        return event?.let {
            lastTouchX = event.x.toInt()
            val y = event.y.toInt()
            val isInPointer = isInPointer(lastTouchX, y)
            val isInLeftArea = isInLeftArea(lastTouchX, y)
            val isInRightArea = isInRightArea(lastTouchX, y)
            // Left is checked first, so a touch inside both widened areas counts as LEFT; a touch
            // in neither is CENTER.
            val position = if (isInLeftArea) SliderUserPosition.LEFT
            else if (isInRightArea) SliderUserPosition.RIGHT
            else SliderUserPosition.CENTER
            viewModel.updateState(event.action, position, isInPointer)
            true
        } ?: super.onTouchEvent(event)
    }

    /**
     * The view model uses this flag only on ACTION_DOWN, to decide whether a gesture starts a
     * drag.
     */
    private fun isInPointer(x: Int, y: Int) =
        Rect(binding.sliderPointer.left, binding.sliderPointer.top, binding.sliderPointer.right, binding.sliderPointer.bottom)
            .contains(x, y)

    private fun isInLeftArea(x: Int, y: Int): Boolean {
        // Expand touch boundaries to detect even when a pointer is out of left layout
        val pointerWidthOffset = binding.sliderPointer.width / 2
        return Rect(
            binding.sliderLeftLayout.left - pointerWidthOffset,
            binding.sliderLeftLayout.top,
            binding.sliderLeftLayout.right + pointerWidthOffset,
            binding.sliderLeftLayout.bottom
        ).contains(x, y)
    }

    private fun isInRightArea(x: Int, y: Int): Boolean {
        // Expand touch boundaries to detect even when a pointer is out of right layout
        val pointerWidthOffset = binding.sliderPointer.width / 2
        return Rect(
            binding.sliderRightLayout.left - pointerWidthOffset,
            binding.sliderRightLayout.top,
            binding.sliderRightLayout.right + pointerWidthOffset,
            binding.sliderRightLayout.bottom
        ).contains(x, y)
    }

    /**
     * The DRAG and SELECT states follow the finger. The SELECTED states only notify the listener,
     * because the view model sets IDLE right after them, and that IDLE resets the visuals.
     */
    private fun handleState(slider: ImageViewSlider, state: SliderState?) {
        when (state) {
            SliderState.IDLE -> {
                slider.centerPointer()
                slider.applyIdleState()
            }
            SliderState.DRAG -> {
                slider.movePointerTo(lastTouchX)
                slider.applyDragState()
            }
            SliderState.SELECT_LEFT -> {
                slider.movePointerTo(lastTouchX)
                slider.applySelectLeftState()
            }
            SliderState.SELECT_RIGHT -> {
                slider.movePointerTo(lastTouchX)
                slider.applySelectRightState()
            }
            SliderState.SELECTED_LEFT -> selectListener?.onSelectLeft()
            SliderState.SELECTED_RIGHT -> selectListener?.onSelectRight()
            // A null state changes nothing.
            null -> {}
        }
    }

    private fun centerPointer() {
        // Example: a view width of 1080 and a pointer width of 80 put the pointer's x at 500.
        binding.sliderPointer.x = (width - binding.sliderPointer.width) / 2.0f
    }

    private fun movePointerTo(x: Int) {
        // Puts the pointer's centre under the touch; the halving is integer division, so x 300
        // with width 81 gives 260.
        binding.sliderPointer.x = x.toFloat() - binding.sliderPointer.width / 2
    }

    /**
     * Each apply method sets all four icon flags, but only idle and drag set the pointer's
     * selected flag.
     */
    private fun applyIdleState() {
        binding.sliderLeftIcon.isEnabled = false
        binding.sliderRightIcon.isEnabled = false
        binding.sliderLeftIcon.isSelected = false
        binding.sliderRightIcon.isSelected = false
        binding.sliderPointer.visibility = View.VISIBLE
        binding.sliderPointer.isSelected = false
    }

    private fun applyDragState() {
        binding.sliderLeftIcon.isEnabled = true
        binding.sliderRightIcon.isEnabled = true
        binding.sliderLeftIcon.isSelected = false
        binding.sliderRightIcon.isSelected = false
        binding.sliderPointer.visibility = View.VISIBLE
        binding.sliderPointer.isSelected = true
    }

    private fun applySelectLeftState() {
        binding.sliderLeftIcon.isEnabled = true
        binding.sliderRightIcon.isEnabled = true
        binding.sliderLeftIcon.isSelected = true
        binding.sliderRightIcon.isSelected = false
        // The pointer is hidden while a side is selected, and its isSelected flag stays as the
        // drag state left it.
        binding.sliderPointer.visibility = View.INVISIBLE
    }

    private fun applySelectRightState() {
        binding.sliderLeftIcon.isEnabled = true
        binding.sliderRightIcon.isEnabled = true
        binding.sliderLeftIcon.isSelected = false
        binding.sliderRightIcon.isSelected = true
        binding.sliderPointer.visibility = View.INVISIBLE
    }

    /**
     * Kept as a field so the same instance is added on attach and removed on detach.
     */
    private val stateObserver = Observer<SliderState?> { state -> handleState(this, state) }
}
