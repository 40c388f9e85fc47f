/*
 * Slider states; the SELECTED ones are brief signals that IDLE replaces at once.
 */
package com.zenvitec.buzzscreen.sdk.widget.internal.image_view_slider

enum class SliderState {
    IDLE, DRAG, SELECT_LEFT, SELECT_RIGHT, SELECTED_LEFT, SELECTED_RIGHT
}
