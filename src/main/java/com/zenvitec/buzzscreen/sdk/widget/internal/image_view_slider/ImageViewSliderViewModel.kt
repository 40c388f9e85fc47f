/*
 * Holds the slider's state machine: each touch action, together with the touched area and whether
 * it hit the pointer, sets the next SliderState in LiveData. A gesture becomes active only if
 * ACTION_DOWN lands on the pointer. Moves then switch between DRAG and the two SELECT states. A
 * release over a side emits the matching SELECTED state and then IDLE at once. Assigning value
 * must happen on the main thread.
 */
package com.zenvitec.buzzscreen.sdk.widget.internal.image_view_slider

import android.view.MotionEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ImageViewSliderViewModel {

    /**
     * Starts at IDLE; every assignment below sets a non-null state.
     */
    private val mutableState = MutableLiveData(SliderState.IDLE)

    val state: LiveData<SliderState>
        get() = mutableState

    /**
     * Any action code not listed here leaves the state unchanged.
     */
    fun updateState(action: Int, moveTo: SliderUserPosition, isInPointer: Boolean) {
        when (action) {
            MotionEvent.ACTION_DOWN ->
                if (isInPointer) {
                    mutableState.value = SliderState.DRAG
                } else {
                mutableState.value = SliderState.IDLE
            }
            // Moves count only during an active gesture; a gesture that began off the pointer
            // stays IDLE.
            MotionEvent.ACTION_MOVE -> if (mutableState.value == SliderState.DRAG || mutableState.value == SliderState.SELECT_LEFT || mutableState.value == SliderState.SELECT_RIGHT) {
                when (moveTo) {
                    SliderUserPosition.LEFT -> mutableState.value = SliderState.SELECT_LEFT
                    SliderUserPosition.RIGHT -> mutableState.value = SliderState.SELECT_RIGHT
                    SliderUserPosition.CENTER -> mutableState.value = SliderState.DRAG
                }
            } else {
                mutableState.value = SliderState.IDLE
            }
            // A cancel ends the gesture without selecting a side.
            MotionEvent.ACTION_CANCEL -> mutableState.value = SliderState.IDLE
            // A release can select a side.
            MotionEvent.ACTION_UP -> {
                if (mutableState.value == SliderState.DRAG || mutableState.value == SliderState.SELECT_LEFT || mutableState.value == SliderState.SELECT_RIGHT) {
                    when (moveTo) {
                        SliderUserPosition.LEFT -> {
                            // Two assignments in a row: observers get SELECTED_LEFT to report the
                            // choice, then IDLE to reset, so a SELECTED state never stays the
                            // current value.
                            mutableState.value = SliderState.SELECTED_LEFT
                            mutableState.value = SliderState.IDLE
                        }
                        SliderUserPosition.RIGHT -> {
                            mutableState.value = SliderState.SELECTED_RIGHT
                            mutableState.value = SliderState.IDLE
                        }
                        // Releasing in the center ends the gesture without a selection.
                        SliderUserPosition.CENTER -> mutableState.value = SliderState.IDLE
                    }
                } else {
                    mutableState.value = SliderState.IDLE
                }
            }
        }
    }
}
